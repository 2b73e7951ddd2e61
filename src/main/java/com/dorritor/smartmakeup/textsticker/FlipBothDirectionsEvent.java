/*
 * Flip icon action that passes code 3 to flipCurrentSticker on release.
 */
package com.dorritor.smartmakeup.textsticker;

public class FlipBothDirectionsEvent extends AbstractFlipEvent {
    @Override
    protected int getFlipDirection() {
        // horizontal and vertical
        return 3;
    }
}
