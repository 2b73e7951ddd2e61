/*
 * Binds activity_start to two typed fields, a CardView and a FrameLayout, found by their
 * snake_case ids. inflate reads the layout and passes its root to bind. bind checks
 * card_native_ads first, then native_ad_container_admob, and throws on the first one missing.
 */
package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dorritor.smartmakeup.R;

/**
 * Holds the views of activity_start that its screen uses.
 */
public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardNativeAds;

  @NonNull
  public final FrameLayout nativeAdContainerAdmob;

  /**
   * Private; reached only from bind once both views are found.
   */
  private ActivityStartBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardNativeAds, @NonNull FrameLayout nativeAdContainerAdmob) {
    this.rootView = rootView;
    this.cardNativeAds = cardNativeAds;
    this.nativeAdContainerAdmob = nativeAdContainerAdmob;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the throw can read the id of the failed lookup.
    int id;
    missingId: {
      id = R.id.card_native_ads;
      CardView cardNativeAds = rootView.findViewById(id);
      if (cardNativeAds == null) {
        break missingId;
      }

      id = R.id.native_ad_container_admob;
      FrameLayout nativeAdContainerAdmob = rootView.findViewById(id);
      if (nativeAdContainerAdmob == null) {
        break missingId;
      }

      return new ActivityStartBinding((RelativeLayout) rootView, cardNativeAds, nativeAdContainerAdmob);
    }
    // getResourceName turns the id into its full name, so a missing card gives a message naming
    // card_native_ads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
