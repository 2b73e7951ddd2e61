/*
 * Collects typed references to the views of the activity_whiten layout: five ImageViews, four
 * LinearLayouts, two ImageViewTouchAndDraw views, a TouchImageView, three TextViews and three
 * RelativeLayouts. inflate builds the layout and hands its root to bind. bind looks up seventeen
 * children in a fixed order and stops at the first one not found, throwing a NullPointerException
 * that names that id. relativeBlur is not looked up, so it needs no id of its own in the layout.
 */
package com.dorritor.smartmakeup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritor.smartmakeup.R;
import com.dorritor.smartmakeup.utils.TouchImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouchAndDraw;

public final class ActivityWhitenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgWhiteErase;

  @NonNull
  public final ImageView imgWhiteZoom;

  @NonNull
  public final ImageView imgWhiten;

  @NonNull
  public final LinearLayout linWhiteBottom;

  @NonNull
  public final LinearLayout linWhiteDone;

  @NonNull
  public final LinearLayout linWhiteZoom;

  @NonNull
  public final LinearLayout linWhiten;

  /**
   * mViewWhite1 and mViewWhite2 are separate views with their own ids, and bind requires both.
   */
  @NonNull
  public final ImageViewTouchAndDraw mViewWhite1;

  @NonNull
  public final ImageViewTouchAndDraw mViewWhite2;

  @NonNull
  public final RelativeLayout relWhiteBitmap;

  /**
   * Holds the same object as rootView, so changes made through this field also affect the view
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeBlur;

  /**
   * Typed as a RelativeLayout, not a platform Toolbar. A view of any other class under the toolbar
   * id fails with ClassCastException on assignment in bind.
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Found under the touch_image id, whose spelling differs from the field name.
   */
  @NonNull
  public final TouchImageView touchImage;

  @NonNull
  public final TextView txtWhiteErase;

  @NonNull
  public final TextView txtWhiteZoom;

  @NonNull
  public final TextView txtWhiten;

  /**
   * Parameters come in field order. The constructor is private, so instances come only from bind,
   * after every lookup has succeeded.
   */
  private ActivityWhitenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgDone, @NonNull ImageView imgWhiteErase,
      @NonNull ImageView imgWhiteZoom, @NonNull ImageView imgWhiten,
      @NonNull LinearLayout linWhiteBottom, @NonNull LinearLayout linWhiteDone,
      @NonNull LinearLayout linWhiteZoom, @NonNull LinearLayout linWhiten,
      @NonNull ImageViewTouchAndDraw mViewWhite1, @NonNull ImageViewTouchAndDraw mViewWhite2,
      @NonNull RelativeLayout relWhiteBitmap, @NonNull RelativeLayout relativeBlur,
      @NonNull RelativeLayout toolbar, @NonNull TouchImageView touchImage,
      @NonNull TextView txtWhiteErase, @NonNull TextView txtWhiteZoom, @NonNull TextView txtWhiten) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgDone = imgDone;
    this.imgWhiteErase = imgWhiteErase;
    this.imgWhiteZoom = imgWhiteZoom;
    this.imgWhiten = imgWhiten;
    this.linWhiteBottom = linWhiteBottom;
    this.linWhiteDone = linWhiteDone;
    this.linWhiteZoom = linWhiteZoom;
    this.linWhiten = linWhiten;
    this.mViewWhite1 = mViewWhite1;
    this.mViewWhite2 = mViewWhite2;
    this.relWhiteBitmap = relWhiteBitmap;
    this.relativeBlur = relativeBlur;
    this.toolbar = toolbar;
    this.touchImage = touchImage;
    this.txtWhiteErase = txtWhiteErase;
    this.txtWhiteZoom = txtWhiteZoom;
    this.txtWhiten = txtWhiten;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhitenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhitenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately means parent is used only
    // for layout params unless attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_whiten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhitenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when a break leaves the block, id names the
      // first view that was absent.
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageView imgDone = rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.imgWhiteErase;
      ImageView imgWhiteErase = rootView.findViewById(id);
      if (imgWhiteErase == null) {
        break missingId;
      }

      id = R.id.imgWhiteZoom;
      ImageView imgWhiteZoom = rootView.findViewById(id);
      if (imgWhiteZoom == null) {
        break missingId;
      }

      id = R.id.imgWhiten;
      ImageView imgWhiten = rootView.findViewById(id);
      if (imgWhiten == null) {
        break missingId;
      }

      id = R.id.linWhiteBottom;
      LinearLayout linWhiteBottom = rootView.findViewById(id);
      if (linWhiteBottom == null) {
        break missingId;
      }

      id = R.id.linWhiteDone;
      LinearLayout linWhiteDone = rootView.findViewById(id);
      if (linWhiteDone == null) {
        break missingId;
      }

      id = R.id.linWhiteZoom;
      LinearLayout linWhiteZoom = rootView.findViewById(id);
      if (linWhiteZoom == null) {
        break missingId;
      }

      id = R.id.linWhiten;
      LinearLayout linWhiten = rootView.findViewById(id);
      if (linWhiten == null) {
        break missingId;
      }

      id = R.id.mViewWhite1;
      ImageViewTouchAndDraw mViewWhite1 = rootView.findViewById(id);
      if (mViewWhite1 == null) {
        break missingId;
      }

      id = R.id.mViewWhite2;
      ImageViewTouchAndDraw mViewWhite2 = rootView.findViewById(id);
      if (mViewWhite2 == null) {
        break missingId;
      }

      id = R.id.relWhiteBitmap;
      RelativeLayout relWhiteBitmap = rootView.findViewById(id);
      if (relWhiteBitmap == null) {
        break missingId;
      }

      // The root layout itself is the blur container
      RelativeLayout relativeBlur = (RelativeLayout) rootView;

      // The lookup order decides which id is reported when several are absent. For example, if
      // both toolbar and txtWhiten are missing, only toolbar is named.
      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touch_image;
      TouchImageView touchImage = rootView.findViewById(id);
      if (touchImage == null) {
        break missingId;
      }

      id = R.id.txtWhiteErase;
      TextView txtWhiteErase = rootView.findViewById(id);
      if (txtWhiteErase == null) {
        break missingId;
      }

      id = R.id.txtWhiteZoom;
      TextView txtWhiteZoom = rootView.findViewById(id);
      if (txtWhiteZoom == null) {
        break missingId;
      }

      id = R.id.txtWhiten;
      TextView txtWhiten = rootView.findViewById(id);
      if (txtWhiten == null) {
        break missingId;
      }

      // The root is cast once here. A root that is not a RelativeLayout throws ClassCastException.
      return new ActivityWhitenBinding((RelativeLayout) rootView, imgBack, imgDone, imgWhiteErase,
          imgWhiteZoom, imgWhiten, linWhiteBottom, linWhiteDone, linWhiteZoom, linWhiten,
          mViewWhite1, mViewWhite2, relWhiteBitmap, relativeBlur, toolbar, touchImage,
          txtWhiteErase, txtWhiteZoom, txtWhiten);
    }
    // Reached only by a break. getResourceName turns the int id into its full name, so a missing
    // imgBack gives a message ending in id/imgBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
