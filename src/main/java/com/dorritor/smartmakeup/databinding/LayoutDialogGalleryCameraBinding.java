package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritor.smartmakeup.R;

/**
 * Holds the two choices of the gallery-or-camera dialog.
 */
public final class LayoutDialogGalleryCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvGallery;

  /**
   * Private, so instances come only from bind, after both choices have been found.
   */
  private LayoutDialogGalleryCameraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCamera, @NonNull TextView tvGallery) {
    this.rootView = rootView;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogGalleryCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogGalleryCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_gallery_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogGalleryCameraBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first choice not found, so id names the one that failed.
    missingId: {
      id = R.id.tvCamera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      TextView tvGallery = rootView.findViewById(id);
      if (tvGallery == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDialogGalleryCameraBinding((LinearLayout) rootView, tvCamera, tvGallery);
    }
    // Names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks either choice fails here, at bind time, and not when a click listener is
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
