/*
 * Keeps a list of stickers drawn in insertion order, one current sticker and four corner icons,
 * and drives them from touch events. A down event first tests the icons of the current sticker,
 * then the stickers from top to bottom. It records the sticker's matrix and, for icons, the
 * sticker's centre and the finger's distance and angle from it. Move events rebuild the matrix
 * from that saved state each time, so changes follow the total offset since the down event rather
 * than piling up.
 */
package com.dorritor.smartmakeup.textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorritor.smartmakeup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds bitmap stickers over the photo. The current sticker gets a border and an icon at each
 * corner: delete (top left), flip horizontally (top right), flip vertically (bottom left) and
 * zoom-rotate (bottom right). A touch on an icon goes to its event; a touch on a sticker selects
 * and drags it; a touch elsewhere clears the selection.
 */
public class TextStickerView extends View {
    /**
     * Touch modes: NONE ignores moves, DRAG translates the current sticker, and ICON forwards
     * moves and the up event to the pressed icon's event.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ICON = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<Icon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The current sticker's matrix as it was at the down event; drags and zooms start from it on
     * every move.
     */
    private final Matrix downMatrix = new Matrix();
    private Sticker currentSticker;
    private Icon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private int mode = NONE;
    private float downX;
    private float downY;
    /**
     * Sticker centre in view coordinates, taken at a down on an icon; distance and angle measure
     * from it, so it must be set before they run.
     */
    private PointF center;
    private float downDistance;
    private float downAngle;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // The second argument is the corner index in getMappedCorners order; list order also
        // decides which icon findIcon returns where icons overlap.
        icons.add(new Icon(R.drawable.ic_sticker_delete, 0, new DeleteIconEvent()));
        icons.add(new Icon(R.drawable.ic_sticker_flip_horizontal, 1, new FlipHorizontallyEvent()));
        icons.add(new Icon(R.drawable.ic_sticker_flip_vertical, 2, new FlipVerticallyEvent()));
        icons.add(new Icon(R.drawable.ic_sticker_zoom, 3, new ZoomIconEvent()));
    }

    /** Adds the bitmap as the current sticker, in the middle of the view, shrunk to fit if wider. */
    public void addSticker(Bitmap bitmap) {
        Sticker sticker = new Sticker(bitmap);
        // Shrinks only: for a 1000 px view, a 1000 px bitmap gets 0.8, and a 400 px one gets
        // min(1, 2.0) = 1.
        float scale = Math.min(1f, getWidth() * 0.8f / bitmap.getWidth());
        // Translating by half the size difference centres the bitmap; scaling about the view
        // centre then keeps it centred.
        sticker.getMatrix().setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        sticker.getMatrix().postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void removeCurrentSticker() {
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    /** 1 mirrors left to right, 2 top to bottom, 3 both; each about the sticker's own middle. */
    public void flipCurrentSticker(int direction) {
        if (currentSticker == null) {
            return;
        }
        Bitmap bitmap = currentSticker.getBitmap();
        // preScale works in the bitmap's own pixel space, so the pivot at half its size is the
        // sticker's middle wherever it sits; direction 3 sets both bits and gives (-1, -1), while
        // 0 leaves it unchanged.
        currentSticker.getMatrix().preScale((direction & 1) != 0 ? -1 : 1, (direction & 2) != 0 ? -1 : 1,
                bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        invalidate();
    }

    /** Scales and turns the current sticker about its centre so that the grabbed corner follows the finger. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        // Ratio of the finger's current distance from the centre to its starting distance: 100 px
        // at the down and 150 px now give 1.5.
        float scale = distance(event.getX(), event.getY()) / downDistance;
        Matrix matrix = currentSticker.getMatrix();
        // Restoring the saved matrix first keeps scale and angle relative to the down event
        // instead of multiplying on every move.
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, center.x, center.y);
        // Turns by the change in the finger's angle around the centre; going from 0 to 30 degrees
        // gives a 30 degree turn.
        matrix.postRotate(angle(event.getX(), event.getY()) - downAngle, center.x, center.y);
        invalidate();
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    /** Draws the stickers alone, without border or icons, as they go into a saved picture. */
    public void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
        if (currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        // The border runs top-left, top-right, bottom-right, bottom-left and back, along the
        // mapped corners, so it follows rotation.
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (Icon icon : icons) {
            // Indices corner*2 and corner*2+1 are that corner's x and y; subtracting half the icon
            // size centres the icon on the corner.
            canvas.drawBitmap(icon.bitmap, c[icon.corner * 2] - icon.bitmap.getWidth() / 2f,
                    c[icon.corner * 2 + 1] - icon.bitmap.getHeight() / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Icons are tested before stickers, so a press on a corner icon is not taken as a
                // new sticker selection.
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    mode = ICON;
                    // zoomAndRotateCurrentSticker reads downMatrix, center, downDistance and
                    // downAngle; center is assigned before the two calls that measure from it.
                    downMatrix.set(currentSticker.getMatrix());
                    center = currentSticker.getMappedCenter();
                    downDistance = distance(x, y);
                    downAngle = angle(x, y);
                    currentIcon.event.onActionDown(this, event);
                } else {
                    // A miss returns null, which clears the current sticker and hides its border
                    // and icons.
                    currentSticker = findSticker(x, y);
                    mode = currentSticker == null ? NONE : DRAG;
                    if (currentSticker != null) {
                        downMatrix.set(currentSticker.getMatrix());
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == ICON) {
                    currentIcon.event.onActionMove(this, event);
                } else if (mode == DRAG) {
                    // Applies the total offset from the down point to the saved matrix, so a
                    // finger 30 px right of its start puts the sticker 30 px right of where it
                    // began.
                    currentSticker.getMatrix().set(downMatrix);
                    currentSticker.getMatrix().postTranslate(x - downX, y - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == ICON) {
                    currentIcon.event.onActionUp(this, event);
                }
                mode = NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private Icon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] c = currentSticker.getMappedCorners();
        for (Icon icon : icons) {
            // A hit lies within a circle of half the icon's width around its corner: a 40 px icon
            // reacts up to 20 px away.
            float dx = x - c[icon.corner * 2];
            float dy = y - c[icon.corner * 2 + 1];
            float radius = icon.bitmap.getWidth() / 2f;
            if (dx * dx + dy * dy <= radius * radius) {
                return icon;
            }
        }
        return null;
    }

    // The top-most sticker under the point.
    private Sticker findSticker(float x, float y) {
        // Walks backwards because later stickers are drawn later, on top.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private float distance(float x, float y) {
        return (float) Math.hypot(x - center.x, y - center.y);
    }

    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x));
    }

    public interface OnStickerOperationListener {
        void onStickerZoomFinished(Sticker sticker);
    }

    // An icon image at one corner of the current sticker (0 top left, 1 top right, 2 bottom left,
    // 3 bottom right) and the event its touches go to.
    private class Icon {
        final Bitmap bitmap;
        final int corner;
        final StickerIconEvent event;

        Icon(int drawable, int corner, StickerIconEvent event) {
            this.bitmap = BitmapFactory.decodeResource(getResources(), drawable);
            this.corner = corner;
            this.event = event;
        }
    }
}
