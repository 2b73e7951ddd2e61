/*
 * Binds the test_toolbar layout, whose root is a MaterialToolbar and which exposes no child views.
 * inflate builds the view and passes it to bind, which only checks for null and casts.
 */
package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorritor.smartmakeup.R;

public final class TestToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  private TestToolbarBinding(@NonNull MaterialToolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TestToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the toolbar itself rather than parent is the returned root; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.test_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialToolbar throws ClassCastException here.
    return new TestToolbarBinding((MaterialToolbar) rootView);
  }
}
