/*
 * View binding for the beauty screen layout. It inflates the layout, looks up each required child
 * by id once and keeps the views in final fields, so callers reach them without further lookups.
 * Both inflate methods lead to bind. bind checks every id in order and either returns the binding
 * or throws, naming the first id that is absent.
 */
package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritor.smartmakeup.R;

/**
 * Holds the views of the beauty screen: the toolbar, the photo area and the row of tool entries.
 */
public final class ActivityBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final ImageView mainBitmap;

  @NonNull
  public final LinearLayout linMainColor;

  @NonNull
  public final LinearLayout linMainEye;

  @NonNull
  public final LinearLayout linMainBlush;

  @NonNull
  public final LinearLayout linMainWhiten;

  @NonNull
  public final LinearLayout linMainBlur1;

  @NonNull
  public final LinearLayout linMainFoundation;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityBeautyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgDone, @NonNull FrameLayout frameLayout1, @NonNull ImageView mainBitmap,
      @NonNull LinearLayout linMainColor, @NonNull LinearLayout linMainEye,
      @NonNull LinearLayout linMainBlush, @NonNull LinearLayout linMainWhiten,
      @NonNull LinearLayout linMainBlur1, @NonNull LinearLayout linMainFoundation) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgDone = imgDone;
    this.frameLayout1 = frameLayout1;
    this.mainBitmap = mainBitmap;
    this.linMainColor = linMainColor;
    this.linMainEye = linMainEye;
    this.linMainBlush = linMainBlush;
    this.linMainWhiten = linMainWhiten;
    this.linMainBlur1 = linMainBlur1;
    this.linMainFoundation = linMainFoundation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params; attaching needs a real parent.
    View root = inflater.inflate(R.layout.activity_beauty, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; each lookup runs only after all earlier ones succeeded.
    int id;
    // Stops at the first view not found, so id names the one that failed.
    missingId: {
      // findViewById searches rootView itself and all its descendants.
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

      id = R.id.frameLayout1;
      FrameLayout frameLayout1 = rootView.findViewById(id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.mainBitmap;
      ImageView mainBitmap = rootView.findViewById(id);
      if (mainBitmap == null) {
        break missingId;
      }

      id = R.id.linMainColor;
      LinearLayout linMainColor = rootView.findViewById(id);
      if (linMainColor == null) {
        break missingId;
      }

      id = R.id.linMainEye;
      LinearLayout linMainEye = rootView.findViewById(id);
      if (linMainEye == null) {
        break missingId;
      }

      id = R.id.linMainBlush;
      LinearLayout linMainBlush = rootView.findViewById(id);
      if (linMainBlush == null) {
        break missingId;
      }

      id = R.id.linMainWhiten;
      LinearLayout linMainWhiten = rootView.findViewById(id);
      if (linMainWhiten == null) {
        break missingId;
      }

      id = R.id.linMainBlur1;
      LinearLayout linMainBlur1 = rootView.findViewById(id);
      if (linMainBlur1 == null) {
        break missingId;
      }

      id = R.id.linMainFoundation;
      LinearLayout linMainFoundation = rootView.findViewById(id);
      if (linMainFoundation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new ActivityBeautyBinding((RelativeLayout) rootView, imgBack, imgDone, frameLayout1,
          mainBitmap, linMainColor, linMainEye, linMainBlush, linMainWhiten, linMainBlur1,
          linMainFoundation);
    }
    // The resource name puts the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
