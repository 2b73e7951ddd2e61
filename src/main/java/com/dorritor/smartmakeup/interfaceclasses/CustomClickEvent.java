/*
 * Callback that reports a click only by the clicked item's position.
 */
package com.dorritor.smartmakeup.interfaceclasses;

public interface CustomClickEvent {
   void onClickEvent(int position);
}
