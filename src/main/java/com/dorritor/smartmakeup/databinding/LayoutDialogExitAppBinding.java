/*
 * Binds layout_dialog_exit_app, whose root is a LinearLayout, to its two buttons. inflate passes
 * the root to bind, which finds btn_cancel and then btn_exit. bind throws naming the first one
 * absent, so a returned binding never holds null.
 */
package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritor.smartmakeup.R;

/**
 * Holds the views of layout_dialog_exit_app that its screen uses.
 */
public final class LayoutDialogExitAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExit;

  private LayoutDialogExitAppBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnExit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that adding depends on attachToParent alone; a true value
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogExitAppBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here with id still holding the resource id that failed.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and throws ClassCastException otherwise.
      return new LayoutDialogExitAppBinding((LinearLayout) rootView, btnCancel, btnExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example that of btn_exit when only that
    // view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
