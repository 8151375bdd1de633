/*
 * Binds the activity_common_web layout, exposing a WebView and an ImageButton under a
 * ConstraintLayout root. Both inflate overloads pass through bind, which requires both children
 * and throws a NullPointerException naming the first id it fails to find.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView commonWeb;

  @NonNull
  public final ImageButton payBtnBack;

  private ActivityCommonWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView commonWeb, @NonNull ImageButton payBtnBack) {
    this.rootView = rootView;
    this.commonWeb = commonWeb;
    this.payBtnBack = payBtnBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is attached by addView instead, so
    // the returned binding wraps the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    int id;
    // common_web is checked before pay_btn_back, so if both are absent the error names common_web.
    missingId: {
      id = R.id.common_web;
      WebView commonWeb = ViewBindings.findChildViewById(rootView, id);
      if (commonWeb == null) {
        break missingId;
      }

      id = R.id.pay_btn_back;
      ImageButton payBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (payBtnBack == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCommonWebBinding((ConstraintLayout) rootView, commonWeb, payBtnBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
