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
 * Holds the ask-again entry of the permission dialog.
 */
public final class LayoutDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAsk;

  /**
   * Private, so instances come only from bind, after tvAsk has been found.
   */
  private LayoutDialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAsk) {
    this.rootView = rootView;
    this.tvAsk = tvAsk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPermissionBinding bind(@NonNull View rootView) {
    int id;
    // A missing tvAsk breaks out of the block to the named exception.
    missingId: {
      id = R.id.tvAsk;
      TextView tvAsk = rootView.findViewById(id);
      if (tvAsk == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDialogPermissionBinding((LinearLayout) rootView, tvAsk);
    }
    // Names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without tvAsk fails here, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
