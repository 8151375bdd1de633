/*
 * Binds the privacy layout, whose root is a ConstraintLayout holding a WebView: both inflate
 * overloads funnel into bind, which finds the WebView by id and returns a binding exposing it, or
 * throws naming the missing id.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

/**
 * Provides direct access to all the views for a single layout resource.
 */
@SuppressWarnings("unchecked")
public final class PrivacyBinding implements ViewBinding {
  @NonNull
  public final WebView privacyWebView;

  @NonNull
  private final ConstraintLayout rootView;

  private PrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull WebView privacyWebView) {
    this.rootView = rootView;
    this.privacyWebView = privacyWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding to the parent afterwards ends in the same tree as attaching
    // during inflation; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privacy_web_view;
      WebView privacyWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (privacyWebView == null) {
        break missingId;
      }

      // The root is cast without a check, so bind only works on a view that is itself a
      // ConstraintLayout; any other type throws ClassCastException.
      return new PrivacyBinding((ConstraintLayout) rootView, privacyWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
