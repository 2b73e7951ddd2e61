package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorritor.smartmakeup.R;

/**
 * Holds the pager of the full-screen photo viewer.
 */
public final class ActivityFullscreenViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pager;

  /**
   * Private, so instances come only from bind, after the pager has been found.
   */
  private ActivityFullscreenViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fullscreen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenViewBinding bind(@NonNull View rootView) {
    // Keeps the looked-up id for the message after the block.
    int id;
    // A missing pager breaks out of the block to the named exception.
    missingId: {
      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityFullscreenViewBinding((RelativeLayout) rootView, pager);
    }
    // Names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without the pager fails here, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
