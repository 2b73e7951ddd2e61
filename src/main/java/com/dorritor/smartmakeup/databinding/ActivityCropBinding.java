/*
 * Turns the activity_crop layout into one object whose final fields give typed access to its
 * views. Either inflate overload reads the layout and passes the root to bind. bind looks up each
 * required id in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names it. A binding is built only once every lookup succeeds, so none
 * of its fields is ever null.
 */
package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritor.smartmakeup.R;
import com.isseiaoki.simplecropview.CropImageView;

/**
 * Holds the views of the crop screen: its toolbar, the crop view, the rotate entries and the
 * strip of ratio buttons.
 */
public final class ActivityCropBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; bind casts the passed view to
   * RelativeLayout to fill it, so the layout must have that root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDone;

  /**
   * The crop widget from the simplecropview library, found by its id like the other views.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout layRatio;

  @NonNull
  public final LinearLayout layRotateLeft;

  @NonNull
  public final LinearLayout layRotateRight;

  @NonNull
  public final HorizontalScrollView horizontalScrollRatio;

  /**
   * bind looks up the buttons in the order these fields are declared, button11 through
   * buttonCircle, and fails on the first one that is absent.
   */
  @NonNull
  public final Button button11;

  @NonNull
  public final Button button34;

  @NonNull
  public final Button button43;

  @NonNull
  public final Button button916;

  @NonNull
  public final Button button169;

  @NonNull
  public final Button buttonFree;

  @NonNull
  public final Button buttonCustom;

  @NonNull
  public final Button buttonCircle;

  /**
   * Private, so a binding comes only from bind, after every view has been found; it stores the
   * references without further checks.
   */
  private ActivityCropBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgDone, @NonNull CropImageView cropImageView,
      @NonNull LinearLayout layRatio, @NonNull LinearLayout layRotateLeft,
      @NonNull LinearLayout layRotateRight, @NonNull HorizontalScrollView horizontalScrollRatio,
      @NonNull Button button11, @NonNull Button button34, @NonNull Button button43,
      @NonNull Button button916, @NonNull Button button169, @NonNull Button buttonFree,
      @NonNull Button buttonCustom, @NonNull Button buttonCircle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgDone = imgDone;
    this.cropImageView = cropImageView;
    this.layRatio = layRatio;
    this.layRotateLeft = layRotateLeft;
    this.layRotateRight = layRotateRight;
    this.horizontalScrollRatio = horizontalScrollRatio;
    this.button11 = button11;
    this.button34 = button34;
    this.button43 = button43;
    this.button916 = button916;
    this.button169 = button169;
    this.buttonFree = buttonFree;
    this.buttonCustom = buttonCustom;
    this.buttonCircle = buttonCircle;
  }

  /**
   * Returns the view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the throw after it can still read the id of the
    // lookup that failed.
    int id;
    // Ids such as button1_1 become fields such as button11; the first missing one stops the block.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageView imgDone = rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth under it.
      id = R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.layRatio;
      LinearLayout layRatio = rootView.findViewById(id);
      if (layRatio == null) {
        break missingId;
      }

      id = R.id.layRotateLeft;
      LinearLayout layRotateLeft = rootView.findViewById(id);
      if (layRotateLeft == null) {
        break missingId;
      }

      id = R.id.layRotateRight;
      LinearLayout layRotateRight = rootView.findViewById(id);
      if (layRotateRight == null) {
        break missingId;
      }

      id = R.id.horizontalScrollRatio;
      HorizontalScrollView horizontalScrollRatio = rootView.findViewById(id);
      if (horizontalScrollRatio == null) {
        break missingId;
      }

      id = R.id.button1_1;
      Button button11 = rootView.findViewById(id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button3_4;
      Button button34 = rootView.findViewById(id);
      if (button34 == null) {
        break missingId;
      }

      id = R.id.button4_3;
      Button button43 = rootView.findViewById(id);
      if (button43 == null) {
        break missingId;
      }

      id = R.id.button9_16;
      Button button916 = rootView.findViewById(id);
      if (button916 == null) {
        break missingId;
      }

      id = R.id.button16_9;
      Button button169 = rootView.findViewById(id);
      if (button169 == null) {
        break missingId;
      }

      id = R.id.buttonFree;
      Button buttonFree = rootView.findViewById(id);
      if (buttonFree == null) {
        break missingId;
      }

      id = R.id.buttonCustom;
      Button buttonCustom = rootView.findViewById(id);
      if (buttonCustom == null) {
        break missingId;
      }

      id = R.id.buttonCircle;
      Button buttonCircle = rootView.findViewById(id);
      if (buttonCircle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityCropBinding((RelativeLayout) rootView, imgBack, imgDone, cropImageView,
          layRatio, layRotateLeft, layRotateRight, horizontalScrollRatio, button11, button34,
          button43, button916, button169, buttonFree, buttonCustom, buttonCircle);
    }
    // Names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if imgDone is absent the message ends with that id's full resource name, in the
    // package:type/entry form that getResourceName gives.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
