/*
 * Lets the user whiten teeth by painting over them. onCreate loads the photo scaled to the screen
 * width, keeps an editable copy as the working layer and builds a whitened version through a
 * colour matrix. Two round brushes share one width and are each shaded with a whole picture at its
 * own position: whiten with the whitened one, erase with the original. selectTool gives the
 * drawing view mViewWhite1 one of the brushes, or switches to the zoom view. Done writes the
 * working layer to a temporary JPEG and returns it with code 500, while Back returns
 * RESULT_CANCELED.
 */
package com.dorritor.smartmakeup.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorritor.smartmakeup.databinding.ActivityWhitenBinding;
import com.dorritor.smartmakeup.utils.MyHelperClass;
import com.dorritor.smartmakeup.views.ResizeImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Teeth whitening: Whiten brushes a whitened copy of the photo into the working layer, Erase
 * brushes the original back, Zoom shows the result in a pinch-zoom view.
 */
public class WhitenActivity extends AppCompatActivity {

    /**
     * Result code that Done sends to the caller.
     */
    private final int index500 = 500;
    public ActivityWhitenBinding binding;
    /**
     * Editable copy of the original. It is shown in mViewWhite1, handed to the zoom view and
     * written out on Done.
     */
    private Bitmap mWorkBitmap;
    private Paint mWhitenPaint;
    private Paint mErasePaint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWhitenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DisplayMetrics lMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(lMetrics);
        Bitmap original = new ResizeImage().getScaledBitamp(getIntent().getStringExtra("imagePath"), lMetrics.widthPixels);
        mWorkBitmap = original.copy(Bitmap.Config.ARGB_8888, true);

        // Whitening: less colour (teeth lose their yellow), then brighter with a little more blue.
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0.4 keeps 40% of the colour. The matrix then scales each channel by 1.1 and
        // adds 15, 15 and 20. For example, a grey of 200 becomes 200 * 1.1 + 15 = 235 in red and
        // green, and 240 in blue.
        matrix.setSaturation(0.4f);
        matrix.postConcat(new ColorMatrix(new float[]{
                1.1f, 0, 0, 0, 15,
                0, 1.1f, 0, 0, 15,
                0, 0, 1.1f, 0, 20,
                0, 0, 0, 1, 0}));
        // Same size as the original, so the whitened pixel under a stroke lines up with the
        // original pixel at that point.
        Bitmap white = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Paint filter = new Paint();
        filter.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(white).drawBitmap(original, 0, 0, filter);

        // Each brush paints its source picture at the same place, so a stroke copies its pixels.
        float brush = original.getWidth() / 20f;
        // The width is a twentieth of the photo width, for example 54 px on a 1080 px photo.
        mWhitenPaint = brushPaint(white, brush);
        mErasePaint = brushPaint(original, brush);

        // mViewWhite2 holds the untouched photo and mViewWhite1 the working layer, and Whiten is
        // the starting tool.
        binding.mViewWhite2.setImageBitmap(original);
        binding.mViewWhite1.setImageBitmap(mWorkBitmap);
        selectTool(binding.linWhiten);

        binding.linWhiten.setOnClickListener(this::selectTool);
        ((View) binding.imgWhiteErase.getParent()).setOnClickListener(this::selectTool);
        binding.linWhiteZoom.setOnClickListener(this::selectTool);
        binding.linWhiteDone.setOnClickListener(view -> saveAndFinish());
        binding.imgBack.setOnClickListener(view -> onBackPressed());
    }

    private Paint brushPaint(Bitmap source, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(width);
        return paint;
    }

    private void selectTool(View tool) {
        // Any view other than the Whiten and Zoom entries counts as Erase.
        boolean whiten = tool == binding.linWhiten;
        boolean zoom = tool == binding.linWhiteZoom;
        binding.imgWhiten.setSelected(whiten);
        binding.txtWhiten.setSelected(whiten);
        binding.imgWhiteErase.setSelected(!whiten && !zoom);
        binding.txtWhiteErase.setSelected(!whiten && !zoom);
        binding.imgWhiteZoom.setSelected(zoom);
        binding.txtWhiteZoom.setSelected(zoom);
        // In zoom mode the erase paint is set as well, but drawing is switched off.
        binding.mViewWhite1.setPaint(whiten ? mWhitenPaint : mErasePaint);
        binding.mViewWhite1.setDrawing(!zoom);
        if (zoom) {
            // The zoom view is handed the working layer each time Zoom is chosen, so it shows the
            // strokes made so far.
            binding.touchImage.setImageBitmap(mWorkBitmap);
        }
        binding.touchImage.setVisibility(zoom ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the two drawing views' space in the layout while they
        // are hidden.
        binding.mViewWhite1.setVisibility(zoom ? View.INVISIBLE : View.VISIBLE);
        binding.mViewWhite2.setVisibility(zoom ? View.INVISIBLE : View.VISIBLE);
    }

    private void saveAndFinish() {
        File folder = new File(MyHelperClass.TEMP_FOLDER_NAME);
        folder.mkdirs();
        // The millisecond timestamp keeps names distinct; the JPEG is written at quality 100.
        File file = new File(folder, "whiten_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            mWorkBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The caller receives the saved file as the Intent's data Uri.
        setResult(index500, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back, whether from the key or from imgBack, returns RESULT_CANCELED without saving.
        setResult(RESULT_CANCELED);
        finish();
    }
}
