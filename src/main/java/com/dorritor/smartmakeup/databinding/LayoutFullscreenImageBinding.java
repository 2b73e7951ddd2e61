package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritor.smartmakeup.R;

/**
 * Holds one page of the full-screen viewer: a RelativeLayout root around the photo.
 */
public final class LayoutFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDisplay;

  /**
   * Private, so instances come only from bind, after imgDisplay has been found.
   */
  private LayoutFullscreenImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDisplay) {
    this.rootView = rootView;
    this.imgDisplay = imgDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The pager passes itself as parent for the layout params and adds the page on its own.
    View root = inflater.inflate(R.layout.layout_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullscreenImageBinding bind(@NonNull View rootView) {
    // Keeps the looked-up id for the message after the block.
    int id;
    // A missing imgDisplay breaks out of the block to the named exception.
    missingId: {
      id = R.id.imgDisplay;
      ImageView imgDisplay = rootView.findViewById(id);
      if (imgDisplay == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutFullscreenImageBinding((RelativeLayout) rootView, imgDisplay);
    }
    // Names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A page layout without imgDisplay fails here, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
