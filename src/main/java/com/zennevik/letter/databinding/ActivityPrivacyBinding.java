/*
 * Binds the privacy screen layout, which holds a back button and a WebView. inflate builds the
 * tree from R.layout.activity_privacy. bind finds both children by id and stores them with the
 * root, or throws naming the first id it could not find.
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

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the id name pay_btn_back, the same one the pay layouts use; lookups are scoped to this
   * binding's root, so the shared name picks this layout's button.
   */
  @NonNull
  public final ImageButton payBtnBack;

  @NonNull
  public final WebView privacyWeb;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton payBtnBack, @NonNull WebView privacyWeb) {
    this.rootView = rootView;
    this.payBtnBack = payBtnBack;
    this.privacyWeb = privacyWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's root, since attachToRoot is false; adding it to parent happens only
    // when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // pay_btn_back is looked up before privacy_web, so if both are missing the message names
    // pay_btn_back.
    missingId: {
      id = R.id.pay_btn_back;
      ImageButton payBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (payBtnBack == null) {
        break missingId;
      }

      id = R.id.privacy_web;
      WebView privacyWeb = ViewBindings.findChildViewById(rootView, id);
      if (privacyWeb == null) {
        break missingId;
      }

      // The cast requires the root of activity_privacy to be a ConstraintLayout.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, payBtnBack, privacyWeb);
    }
    // Reached only after a break; turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
