/*
 * Binds the test_design_checkbox layout, a LinearLayout root holding two CheckBox views, to typed
 * fields. inflate creates the view tree and hands it to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritor.smartmakeup.R;

public final class TestDesignCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox testCheckboxAndroidButtonTint;

  @NonNull
  public final CheckBox testCheckboxAppButtonTint;

  private TestDesignCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox testCheckboxAndroidButtonTint,
      @NonNull CheckBox testCheckboxAppButtonTint) {
    this.rootView = rootView;
    this.testCheckboxAndroidButtonTint = testCheckboxAndroidButtonTint;
    this.testCheckboxAppButtonTint = testCheckboxAppButtonTint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestDesignCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestDesignCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned root is the layout's own
    // LinearLayout rather than parent; attaching then happens once, via addView.
    View root = inflater.inflate(R.layout.test_design_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestDesignCheckboxBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below and skips any later
    // lookups, so reaching the return means both views were found.
    missingId: {
      id = R.id.test_checkbox_android_button_tint;
      CheckBox testCheckboxAndroidButtonTint = rootView.findViewById(id);
      if (testCheckboxAndroidButtonTint == null) {
        break missingId;
      }

      id = R.id.test_checkbox_app_button_tint;
      CheckBox testCheckboxAppButtonTint = rootView.findViewById(id);
      if (testCheckboxAppButtonTint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new TestDesignCheckboxBinding((LinearLayout) rootView, testCheckboxAndroidButtonTint,
          testCheckboxAppButtonTint);
    }
    // getResourceName turns the int id into its full resource name, for example
    // com.dorritor.smartmakeup:id/test_checkbox_app_button_tint when only the second lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
