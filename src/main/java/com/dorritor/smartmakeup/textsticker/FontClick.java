/*
 * Callback that reports the tapped font row by its adapter position.
 */
package com.dorritor.smartmakeup.textsticker;

public interface FontClick {
    void onFontClick(int position);
}
