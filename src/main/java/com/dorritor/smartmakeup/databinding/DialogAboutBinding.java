/*
 * Holds typed references to the eleven ShimmerTextView children of the dialog_about layout,
 * beneath a LinearLayout root. Both inflate overloads end in bind, which looks the views up in the
 * order the fields are declared. It stops at the first view not found, so the thrown
 * NullPointerException names only that one id even when several are absent. All fields are final
 * and set once in the private constructor.
 */
package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.romainpiel.shimmer.ShimmerTextView;
import com.dorritor.smartmakeup.R;

public final class DialogAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every child field is a ShimmerTextView. The layout must declare each id with that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerTextView appAgreement;

  @NonNull
  public final ShimmerTextView appCopyright;

  @NonNull
  public final ShimmerTextView appDeveloper;

  @NonNull
  public final ShimmerTextView appEmail;

  @NonNull
  public final ShimmerTextView appName;

  @NonNull
  public final ShimmerTextView appPrivacy;

  @NonNull
  public final ShimmerTextView appQq;

  @NonNull
  public final ShimmerTextView appQqTitle;

  @NonNull
  public final ShimmerTextView appVersion;

  @NonNull
  public final ShimmerTextView appWechat;

  @NonNull
  public final ShimmerTextView appWechatTitle;

  /**
   * Parameters follow field order, and each must be non-null. bind only calls this after all
   * eleven lookups have succeeded.
   */
  private DialogAboutBinding(@NonNull LinearLayout rootView, @NonNull ShimmerTextView appAgreement,
      @NonNull ShimmerTextView appCopyright, @NonNull ShimmerTextView appDeveloper,
      @NonNull ShimmerTextView appEmail, @NonNull ShimmerTextView appName,
      @NonNull ShimmerTextView appPrivacy, @NonNull ShimmerTextView appQq,
      @NonNull ShimmerTextView appQqTitle, @NonNull ShimmerTextView appVersion,
      @NonNull ShimmerTextView appWechat, @NonNull ShimmerTextView appWechatTitle) {
    this.rootView = rootView;
    this.appAgreement = appAgreement;
    this.appCopyright = appCopyright;
    this.appDeveloper = appDeveloper;
    this.appEmail = appEmail;
    this.appName = appName;
    this.appPrivacy = appPrivacy;
    this.appQq = appQq;
    this.appQqTitle = appQqTitle;
    this.appVersion = appVersion;
    this.appWechat = appWechat;
    this.appWechatTitle = appWechatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params. Attaching is done separately below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup, so after a break it names the first view that was not found.
      id = R.id.app_agreement;
      ShimmerTextView appAgreement = rootView.findViewById(id);
      if (appAgreement == null) {
        break missingId;
      }

      id = R.id.app_copyright;
      ShimmerTextView appCopyright = rootView.findViewById(id);
      if (appCopyright == null) {
        break missingId;
      }

      id = R.id.app_developer;
      ShimmerTextView appDeveloper = rootView.findViewById(id);
      if (appDeveloper == null) {
        break missingId;
      }

      id = R.id.app_email;
      ShimmerTextView appEmail = rootView.findViewById(id);
      if (appEmail == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants. A view with this id elsewhere in
      // the window does not satisfy it.
      id = R.id.app_name;
      ShimmerTextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_privacy;
      ShimmerTextView appPrivacy = rootView.findViewById(id);
      if (appPrivacy == null) {
        break missingId;
      }

      id = R.id.app_qq;
      ShimmerTextView appQq = rootView.findViewById(id);
      if (appQq == null) {
        break missingId;
      }

      id = R.id.app_qq_title;
      ShimmerTextView appQqTitle = rootView.findViewById(id);
      if (appQqTitle == null) {
        break missingId;
      }

      id = R.id.app_version;
      ShimmerTextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_wechat;
      ShimmerTextView appWechat = rootView.findViewById(id);
      if (appWechat == null) {
        break missingId;
      }

      id = R.id.app_wechat_title;
      ShimmerTextView appWechatTitle = rootView.findViewById(id);
      if (appWechatTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogAboutBinding((LinearLayout) rootView, appAgreement, appCopyright,
          appDeveloper, appEmail, appName, appPrivacy, appQq, appQqTitle, appVersion, appWechat,
          appWechatTitle);
    }
    // Reached only by a break. For example, a missing app_version alone gives a message ending in
    // id/app_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
