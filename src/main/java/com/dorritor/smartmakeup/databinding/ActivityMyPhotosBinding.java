/*
 * Binds the activity_my_photos layout to five typed final fields. inflate reads the layout and
 * hands its root to bind, which looks up each id in declaration order and throws on the first one
 * missing. Any binding it returns therefore has every field set and a RelativeLayout root.
 */
package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritor.smartmakeup.R;

/**
 * Holds the views of the album screen: the grid of saved photos, its empty text and the banner
 * area.
 */
public final class ActivityMyPhotosBinding implements ViewBinding {
  /**
   * The top of the inflated tree; bind casts the passed view to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvNoScannedImages;

  @NonNull
  public final GridView gridMyPhotos;

  @NonNull
  public final LinearLayout layBannerAdsContainer;

  /**
   * Required like every other field: a layout without this id makes bind throw.
   */
  @NonNull
  public final FrameLayout adaptiveAdContainerAdmob;

  /**
   * Private, so instances come only from bind once all five views are found.
   */
  private ActivityMyPhotosBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull TextView tvNoScannedImages, @NonNull GridView gridMyPhotos,
      @NonNull LinearLayout layBannerAdsContainer, @NonNull FrameLayout adaptiveAdContainerAdmob) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.tvNoScannedImages = tvNoScannedImages;
    this.gridMyPhotos = gridMyPhotos;
    this.layBannerAdsContainer = layBannerAdsContainer;
    this.adaptiveAdContainerAdmob = adaptiveAdContainerAdmob;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is built without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_photos, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPhotosBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw can name whichever lookup failed.
    int id;
    // Each lookup that finds nothing jumps to the throw below with id still set.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvNoScannedImages;
      TextView tvNoScannedImages = rootView.findViewById(id);
      if (tvNoScannedImages == null) {
        break missingId;
      }

      id = R.id.gridMyPhotos;
      GridView gridMyPhotos = rootView.findViewById(id);
      if (gridMyPhotos == null) {
        break missingId;
      }

      id = R.id.layBannerAdsContainer;
      LinearLayout layBannerAdsContainer = rootView.findViewById(id);
      if (layBannerAdsContainer == null) {
        break missingId;
      }

      id = R.id.adaptiveAdContainerAdmob;
      FrameLayout adaptiveAdContainerAdmob = rootView.findViewById(id);
      if (adaptiveAdContainerAdmob == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new ActivityMyPhotosBinding((RelativeLayout) rootView, imgBack, tvNoScannedImages,
          gridMyPhotos, layBannerAdsContainer, adaptiveAdContainerAdmob);
    }
    // Names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // If, say, gridMyPhotos is absent, the two lookups before it succeed and the message carries
    // that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
