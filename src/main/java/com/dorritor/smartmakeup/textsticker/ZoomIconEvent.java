/*
 * Icon action in which each move event zooms and rotates the current sticker. On release it tells
 * the operation listener, when one is set, that zooming has finished.
 */
package com.dorritor.smartmakeup.textsticker;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(TextStickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(TextStickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(TextStickerView stickerView, MotionEvent event) {
        // A listener may not be set, and in that case release does nothing.
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener()
                    .onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }

}
