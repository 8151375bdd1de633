/*
 * Binds the custom_title layout: one ImageButton found by ID, plus a LinearLayout root exposed
 * both through getRoot and as linearTitle. bind fails only when custom_btn_back is absent,
 * throwing a NullPointerException that names that ID.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

/**
 * <p>
 *   自定义 Title
 * </p>
 */
public final class CustomTitleBinding implements ViewBinding {
  /**
   * getRoot returns this same object as linearTitle, so changes made through either reference
   * affect one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 自定义返回按钮
   */
  @NonNull
  public final ImageButton customBtnBack;

  /**
   * Not looked up by ID; bind assigns the root here, so it is never a separate child view.
   */
  @NonNull
  public final LinearLayout linearTitle;

  private CustomTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageButton customBtnBack,
      @NonNull LinearLayout linearTitle) {
    this.rootView = rootView;
    this.customBtnBack = customBtnBack;
    this.linearTitle = linearTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind gets the layout root, which it also uses as linearTitle.
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_btn_back;
      ImageButton customBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (customBtnBack == null) {
        break missingId;
      }

      // The root view itself is the title layout
      LinearLayout linearTitle = (LinearLayout) rootView;

      // Both casts of rootView must succeed; a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-ID error.
      return new CustomTitleBinding((LinearLayout) rootView, customBtnBack, linearTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
