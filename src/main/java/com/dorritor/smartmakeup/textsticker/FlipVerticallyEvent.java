/*
 * Flip icon action that passes code 2 to flipCurrentSticker on release.
 */
package com.dorritor.smartmakeup.textsticker;

public class FlipVerticallyEvent extends AbstractFlipEvent {
    @Override
    protected int getFlipDirection() {
        // vertical
        return 2;
    }
}
