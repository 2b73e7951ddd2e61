/*
 * Holds the RelativeLayout root of the custom_dialog layout and its one required Button, found
 * under dialog_button. inflate builds the layout and passes the root to bind, which returns the
 * holder or throws a NullPointerException naming the absent id.
 */
package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritor.smartmakeup.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child bind requires. Its id is dialog_button, which is spelled differently from the
   * field.
   */
  @NonNull
  public final Button dialogButton;

  private CustomDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button dialogButton) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent give layout params. addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id first means the resource lookup after the block names this id if the button is
      // not found.
      id = R.id.dialog_button;
      Button dialogButton = rootView.findViewById(id);
      if (dialogButton == null) {
        break missingId;
      }

      return new CustomDialogBinding((RelativeLayout) rootView, dialogButton);
    }
    // For an absent button, the message ends in id/dialog_button. A root that is not a
    // RelativeLayout never gets here, because it throws ClassCastException at the cast above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
