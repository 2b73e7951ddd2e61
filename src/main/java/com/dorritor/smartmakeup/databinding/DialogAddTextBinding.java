/*
 * Holds typed references to seven views of the dialog_add_text layout, under its RelativeLayout
 * root: a Button, an EditText, a FrameLayout, an ImageView, a LinearLayout, a RecyclerView and a
 * TextView. inflate builds the layout and passes the root to bind. bind finds the views in
 * declaration order and throws a NullPointerException naming the first id it cannot find.
 * Otherwise the private constructor stores them once.
 */
package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorritor.smartmakeup.R;

public final class DialogAddTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText etText;

  /**
   * Found under frame_textview, and lytEffect likewise under lyt_effect. The other fields use ids
   * spelled the same as the field names.
   */
  @NonNull
  public final FrameLayout frameTextview;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout lytEffect;

  /**
   * Typed as the androidx RecyclerView, so the layout must use that class, or a subclass, under
   * rvFontStyle.
   */
  @NonNull
  public final RecyclerView rvFontStyle;

  @NonNull
  public final TextView tvPickColor;

  /**
   * Arguments come in field order from bind. No instance exists unless all seven views were found.
   */
  private DialogAddTextBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull EditText etText, @NonNull FrameLayout frameTextview, @NonNull ImageView imgClose,
      @NonNull LinearLayout lytEffect, @NonNull RecyclerView rvFontStyle,
      @NonNull TextView tvPickColor) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etText = etText;
    this.frameTextview = frameTextview;
    this.imgClose = imgClose;
    this.lytEffect = lytEffect;
    this.rvFontStyle = rvFontStyle;
    this.tvPickColor = tvPickColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below. parent is only required to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_add_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so the message built after the block names the one
      // that failed.
      id = R.id.btnAdd;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.frame_textview;
      FrameLayout frameTextview = rootView.findViewById(id);
      if (frameTextview == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lyt_effect;
      LinearLayout lytEffect = rootView.findViewById(id);
      if (lytEffect == null) {
        break missingId;
      }

      id = R.id.rvFontStyle;
      RecyclerView rvFontStyle = rootView.findViewById(id);
      if (rvFontStyle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all seven views were found.
      id = R.id.tvPickColor;
      TextView tvPickColor = rootView.findViewById(id);
      if (tvPickColor == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogAddTextBinding((RelativeLayout) rootView, btnAdd, etText, frameTextview,
          imgClose, lytEffect, rvFontStyle, tvPickColor);
    }
    // For example, a missing etText gives a message ending in id/etText. Lookups after the failed
    // one are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
