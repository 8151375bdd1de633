/*
 * Gives typed access to two views of the sample screen, a back button and a WebView. inflate turns
 * the layout into a view tree and passes it to bind, which finds both views by id or throws, then
 * wraps them together with the root.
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

public final class ActivitySampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton payBtnBack;

  @NonNull
  public final WebView sampleWeb;

  /**
   * Called only from bind, once both lookups have returned non-null views.
   */
  private ActivitySampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton payBtnBack, @NonNull WebView sampleWeb) {
    this.rootView = rootView;
    this.payBtnBack = payBtnBack;
    this.sampleWeb = sampleWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attaching happens separately, so
    // the inflated root is what reaches bind.
    View root = inflater.inflate(R.layout.activity_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.pay_btn_back;
      ImageButton payBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (payBtnBack == null) {
        break missingId;
      }

      id = R.id.sample_web;
      WebView sampleWeb = ViewBindings.findChildViewById(rootView, id);
      if (sampleWeb == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivitySampleBinding((ConstraintLayout) rootView, payBtnBack, sampleWeb);
    }
    // id holds pay_btn_back if the first lookup failed and sample_web if only the second did, so
    // the message names whichever view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
