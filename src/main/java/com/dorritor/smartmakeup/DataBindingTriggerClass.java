/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorritor.smartmakeup;

public class DataBindingTriggerClass {
}
