/*
 * Shows the photo found in MyHelperClass.makeup_edit_bmap, with a horizontal strip of filter
 * thumbnails, a dialog for adding text stickers and a Save action. Each filter is applied to
 * originalBitmap, and its output becomes filteredBitmap, which savePhoto copies before drawing the
 * stickers onto it. The text dialog keeps a live preview TextView whose text, colour and typeface
 * follow the edit field, the font list and the colour picker, and renders it to a bitmap that
 * becomes a sticker. Colour and typeface live in static AppConst fields, so the colour carries
 * over between dialogs, while each new dialog resets the typeface to the default.
 */
package com.dorritor.smartmakeup.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.databinding.DialogAddTextBinding;
import com.dorritor.smartmakeup.instafilter.InstaFilterAdapter;
import com.dorritor.smartmakeup.textsticker.AppConst;
import com.dorritor.smartmakeup.textsticker.FontsAdapter;
import com.dorritor.smartmakeup.textsticker.TextStickerView;
import com.dorritor.smartmakeup.utils.MyHelperClass;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Last step: filters, text stickers over the photo, then Save into the app folder.
 */
public class EditActivity extends AppCompatActivity implements InstaFilterAdapter.FilterClick {

    /**
     * Thumbnail width in pixels; the height is derived from the photo's aspect ratio.
     */
    private static final int THUMBNAIL_WIDTH = 100;
    private ImageView imgPhoto;
    private TextStickerView stickerView;
    // The photo as it came from BeautyActivity; every filter starts from it.
    private Bitmap originalBitmap;
    /**
     * Output of the last filter picked, or the original until one is picked; savePhoto draws the
     * stickers onto a copy of it.
     */
    private Bitmap filteredBitmap;
    /**
     * Created anew each time the text dialog opens; renderPreview draws it into the sticker
     * bitmap.
     */
    private TextView tvPreview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        imgPhoto = findViewById(R.id.imgPhoto);
        stickerView = findViewById(R.id.stickerView);
        originalBitmap = MyHelperClass.makeup_edit_bmap;
        filteredBitmap = originalBitmap;
        imgPhoto.setImageBitmap(originalBitmap);
        stickerView.setOnStickerOperationListener(sticker -> Log.d("EditActivity", "sticker zoomed"));

        // Height keeps the aspect ratio with integer division; for example, a 1080x1440 photo
        // gives 100 * 1440 / 1080 = 133. Each filter in the pack then runs once on this small copy
        // to make its thumbnail image.
        Bitmap thumbnail = Bitmap.createScaledBitmap(originalBitmap, THUMBNAIL_WIDTH,
                THUMBNAIL_WIDTH * originalBitmap.getHeight() / originalBitmap.getWidth(), true);
        List<ThumbnailItem> thumbnailItems = new ArrayList<>();
        for (Filter filter : FilterPack.getFilterPack()) {
            ThumbnailItem item = new ThumbnailItem();
            item.filter = filter;
            item.image = filter.processFilter(thumbnail);
            thumbnailItems.add(item);
        }
        RecyclerView rvFilters = findViewById(R.id.rvFilters);
        rvFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is also the click callback, so a tap on a thumbnail arrives in
        // onFilterClick with that item's filter.
        rvFilters.setAdapter(new InstaFilterAdapter(this, thumbnailItems, this));

        findViewById(R.id.btnAddText).setOnClickListener(v -> openAddTextDialog());
        findViewById(R.id.btnSave).setOnClickListener(v -> savePhoto());
    }

    @Override
    public void onFilterClick(Filter filter, int position) {
        // Starts from originalBitmap rather than from the current result, and the output replaces
        // filteredBitmap.
        filteredBitmap = filter.processFilter(originalBitmap);
        imgPhoto.setImageBitmap(filteredBitmap);
    }

    private void openAddTextDialog() {
        DialogAddTextBinding binding = DialogAddTextBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(binding.getRoot());

        // The typeface goes back to the default on every opening, while the colour kept in
        // AppConst.color from earlier picks stays.
        AppConst.typeface = Typeface.DEFAULT;
        tvPreview = new TextView(this);
        tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        tvPreview.setTextColor(AppConst.color);
        tvPreview.setTypeface(AppConst.typeface);
        // The preview sits centred in the dialog's frame at its natural size.
        binding.frameTextview.addView(tvPreview, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The preview mirrors every keystroke, so renderPreview later draws exactly what
                // was typed.
                tvPreview.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Entry 0 stands for the default face; the others are the files in assets/fonts.
        List<String> fonts = new ArrayList<>();
        fonts.add("default");
        try {
            // If the asset listing fails, the error is printed and only the default entry remains.
            fonts.addAll(Arrays.asList(getAssets().list("fonts")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        String[] fontstyle = fonts.toArray(new String[0]);
        binding.rvFontStyle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Position n maps to the asset file fonts/ + fontstyle[n]. Each tap updates both
        // AppConst.typeface and the preview, and it loads the font file again every time.
        binding.rvFontStyle.setAdapter(new FontsAdapter(this, fontstyle, position -> {
            AppConst.typeface = position == 0 ? Typeface.DEFAULT
                    : Typeface.createFromAsset(getAssets(), "fonts/" + fontstyle[position]);
            tvPreview.setTypeface(AppConst.typeface);
        }));

        binding.tvPickColor.setOnClickListener(v -> openColorPickerDialog());
        binding.imgClose.setOnClickListener(v -> dialog.dismiss());
        binding.btnAdd.setOnClickListener(v -> {
            String text = binding.etText.getText().toString();
            // Text that is empty or only whitespace is refused with a toast, and the dialog stays
            // open. Otherwise the untrimmed text is kept.
            if (text.trim().isEmpty()) {
                Toast.makeText(this, R.string.edit_enter_text, Toast.LENGTH_SHORT).show();
                return;
            }
            AppConst.text = text;
            // The sticker image is drawn from the preview as it is now, at 40sp in the current
            // colour and typeface.
            AppConst.bitmap = renderPreview();
            stickerView.addSticker(AppConst.bitmap);
            dialog.dismiss();
        });
        dialog.show();
        // Widens the dialog's window to the full width and lets its height wrap the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // Lays the preview out at its own size and draws it into a transparent bitmap.
    private Bitmap renderPreview() {
        // UNSPECIFIED on both axes lets the text take its natural size. The layout call gives the
        // view bounds before it is drawn.
        tvPreview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tvPreview.layout(0, 0, tvPreview.getMeasuredWidth(), tvPreview.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(tvPreview.getMeasuredWidth(), tvPreview.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        tvPreview.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void openColorPickerDialog() {
        // Opens at the current AppConst.color. Each selection is stored right away through
        // KeepPickedColorListener. OK stores the colour again and recolours the preview, while
        // Cancel only dismisses the dialog through CloseColorPickerListener.
        ColorPickerDialogBuilder.with(this)
                .setTitle(getString(R.string.edit_choose_color))
                .initialColor(AppConst.color)
                .setOnColorSelectedListener(KeepPickedColorListener.INSTANCE)
                .setPositiveButton(getString(R.string.edit_ok), (dialog, selectedColor, allColors) -> {
                    AppConst.color = selectedColor;
                    tvPreview.setTextColor(selectedColor);
                })
                .setNegativeButton(getString(R.string.edit_cancel), CloseColorPickerListener.INSTANCE)
                .build()
                .show();
    }

    /**
     * Package-private and static, so the shared KeepPickedColorListener can call it without an
     * activity instance.
     */
    static void keepPickedColor(int selectedColor) {
        AppConst.color = selectedColor;
    }

    /**
     * Reached through CloseColorPickerListener for the Cancel button; the button index is not
     * used.
     */
    static void closeColorPicker(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // Draws the stickers onto a copy of the (filtered) photo in its own pixels, writes it as a
    // JPEG into the app folder, lets the media scanner index it and shows the thank-you screen.
    private void savePhoto() {
        // A mutable ARGB copy, so drawing the stickers leaves filteredBitmap, the bitmap on
        // screen, unchanged.
        Bitmap result = filteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Drawable drawable = imgPhoto.getDrawable();
        // toView maps photo pixels to view pixels: first a scale to the drawable's intrinsic size,
        // then the ImageView's image matrix. For example, if the image matrix shows a
        // 2000-pixel-wide photo at 1000 pixels, toView scales by 0.5 and its inverse by 2.
        Matrix toView = new Matrix();
        toView.setScale(drawable.getIntrinsicWidth() / (float) result.getWidth(),
                drawable.getIntrinsicHeight() / (float) result.getHeight());
        toView.postConcat(imgPhoto.getImageMatrix());
        Matrix toPhoto = new Matrix();
        // If toView cannot be inverted, invert returns false and leaves toPhoto as the identity.
        // The stickers are then drawn unscaled.
        toView.invert(toPhoto);
        // Treats the sticker view's coordinates as those of imgPhoto and maps them back onto the
        // photo's own pixels.
        canvas.concat(toPhoto);
        stickerView.drawStickers(canvas);

        // Saved in a folder named after the app at the external storage root. The result of mkdirs
        // is not checked, so a missing folder shows up as an IOException when the file is opened
        // below.
        File folder = new File(Environment.getExternalStorageDirectory(), MyHelperClass.app_name);
        folder.mkdirs();
        // The millisecond timestamp keeps file names distinct between saves.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95. If writing fails, the error is printed and neither the media
            // scan nor the thank-you screen follows.
            result.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Passing no callback means nothing waits for the scan to finish before the next screen
        // opens.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        startActivity(new Intent(this, ThankYouActivity.class));
    }
}
