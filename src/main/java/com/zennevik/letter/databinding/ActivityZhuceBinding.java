/*
 * Binds the activity_zhuce layout, exposing a WebView and an ImageButton found by ID under a
 * ConstraintLayout root. Inflation and binding are split, so bind also works on a root inflated
 * elsewhere. bind checks the views in a fixed order and throws on the first one missing.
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

public final class ActivityZhuceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView fuwuWeb;

  @NonNull
  public final ImageButton payBtnBack;

  private ActivityZhuceBinding(@NonNull ConstraintLayout rootView, @NonNull WebView fuwuWeb,
      @NonNull ImageButton payBtnBack) {
    this.rootView = rootView;
    this.fuwuWeb = fuwuWeb;
    this.payBtnBack = payBtnBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhuceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhuceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root. A parent, if given, only
    // supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_zhuce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhuceBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID the error names. If both views are missing, the message
    // names fuwu_web, since the block exits at the first null.
    missingId: {
      id = R.id.fuwu_web;
      WebView fuwuWeb = ViewBindings.findChildViewById(rootView, id);
      if (fuwuWeb == null) {
        break missingId;
      }

      id = R.id.pay_btn_back;
      ImageButton payBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (payBtnBack == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityZhuceBinding((ConstraintLayout) rootView, fuwuWeb, payBtnBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
