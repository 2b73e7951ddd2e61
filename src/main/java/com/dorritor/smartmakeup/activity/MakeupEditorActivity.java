package com.dorritor.smartmakeup.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.utils.MyHelperClass;
import com.dorritor.smartmakeup.views.ResizeImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the makeup editors share: the photo BeautyActivity passes as imagePath, scaled to the
 * screen width as BeautyActivity scales it so that BeautyActivity.faceLandPoints fit it; Back
 * and Done; the row of colour swatches; and paths through the landmarks.
 */
abstract class MakeupEditorActivity extends AppCompatActivity {

    /**
     * Subclasses read it but draw on copy(), so every render starts from the same pixels.
     */
    Bitmap original;
    private Bitmap edited;
    private ImageView imgPhoto;

    /** Draws this editor's makeup for value (a colour, or a blur radius) from the original photo. */
    abstract Bitmap render(int value);

    /** Shows the layout and the photo; Back returns no result, Done returns the photo with resultCode. */
    void setUp(int layout, int resultCode) {
        setContentView(layout);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        original = new ResizeImage().getScaledBitamp(getIntent().getStringExtra("imagePath"), metrics.widthPixels);
        // Done before any choice saves the photo unchanged.
        edited = original;
        imgPhoto = findViewById(R.id.imgPhoto);
        imgPhoto.setImageBitmap(original);
        findViewById(R.id.imgBack).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.imgDone).setOnClickListener(v -> save(resultCode));
    }

    /** A tap on a swatch of linColors renders the makeup in that swatch's background colour. */
    void setUpSwatches() {
        ViewGroup row = findViewById(R.id.linColors);
        for (int i = 0; i < row.getChildCount(); i++) {
            View swatch = row.getChildAt(i);
            // Every child of linColors must have a ColorDrawable background, otherwise this cast
            // throws.
            int colour = ((ColorDrawable) swatch.getBackground()).getColor();
            // Each listener keeps its own swatch's colour.
            swatch.setOnClickListener(v -> show(colour));
        }
    }

    /** Each choice starts again from the original photo, so choices do not pile up. */
    void show(int value) {
        // Without a detected face there is nowhere to put the makeup.
        edited = BeautyActivity.faceLandPoints.size() < 68 ? original : render(value);
        imgPhoto.setImageBitmap(edited);
    }

    private void save(int resultCode) {
        File folder = new File(MyHelperClass.TEMP_FOLDER_NAME);
        folder.mkdirs();
        File file = new File(folder, "makeup_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the loss low, since later steps reuse this file.
            edited.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure, no result is set and the editor stays open.
            return;
        }
        // The result carries the saved file as a file Uri.
        setResult(resultCode, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    Bitmap copy() {
        return original.copy(Bitmap.Config.ARGB_8888, true);
    }

    static PointF point(int index) {
        // The index must be below the landmark count; show() checks for 68 before any render.
        return BeautyActivity.faceLandPoints.get(index).point;
    }

    /** Distance between the jaw's ends (landmarks 0 and 16), the scale of the makeup. */
    static float faceWidth() {
        return PointF.length(point(16).x - point(0).x, point(16).y - point(0).y);
    }

    /** A closed polygon through the landmarks of each range (pairs of from, to; from > to runs back). */
    static Path polygon(int... ranges) {
        Path path = new Path();
        for (int r = 0; r < ranges.length; r += 2) {
            // Equal ends give a single point.
            int step = ranges[r] <= ranges[r + 1] ? 1 : -1;
            // Inclusive of both ends: (26, 17) visits 26, 25, and so on down to 17.
            for (int i = ranges[r]; i != ranges[r + 1] + step; i += step) {
                // Only the very first point starts the path, so later ranges join the same contour
                // into one outline.
                if (path.isEmpty()) {
                    path.moveTo(point(i).x, point(i).y);
                } else {
                    path.lineTo(point(i).x, point(i).y);
                }
            }
        }
        path.close();
        return path;
    }

    /** The face inside the jaw (0-16) and the brows (26 back to 17). */
    static Path faceOutline() {
        return polygon(0, 16, 26, 17);
    }
}
