/*
 * Flip icon action that passes code 1 to flipCurrentSticker on release.
 */
package com.dorritor.smartmakeup.textsticker;

public class FlipHorizontallyEvent extends AbstractFlipEvent {
    @Override
    protected int getFlipDirection() {
        // horizontal
        return 1;
    }
}
