/*
 * Holds typed references to the activity_thank_you layout: a RelativeLayout root and one required
 * ImageView, thankYouBtnOk. Both inflate overloads end in bind, which looks the button up under
 * the root and either returns the holder or throws a NullPointerException naming the absent id.
 */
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

public final class ActivityThankYouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView thankYouBtnOk;

  private ActivityThankYouBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView thankYouBtnOk) {
    this.rootView = rootView;
    this.thankYouBtnOk = thankYouBtnOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params against it, but attaching is
    // done by hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThankYouBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found,
      // and the code after the block reports that id.
      id = R.id.thankYouBtnOk;
      ImageView thankYouBtnOk = rootView.findViewById(id);
      if (thankYouBtnOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new ActivityThankYouBinding((RelativeLayout) rootView, thankYouBtnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
