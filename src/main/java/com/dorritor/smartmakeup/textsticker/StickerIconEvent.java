/*
 * Handler for a sticker control icon, given the sticker view on touch down, move and up.
 */
package com.dorritor.smartmakeup.textsticker;

import android.view.MotionEvent;

public interface StickerIconEvent {

    void onActionDown(TextStickerView stickerView, MotionEvent event);

    void onActionMove(TextStickerView stickerView, MotionEvent event);

    void onActionUp(TextStickerView stickerView, MotionEvent event);
}
