/*
 * Binds the activity_init layout: a reconnect button, two ImageViews and three TextViews under a
 * ConstraintLayout root. Each inflate overload inflates without attaching, adds the root to the
 * given parent when asked, and hands the root to bind. bind checks the six ids in declaration
 * order. It returns a fully populated binding or throws a NullPointerException naming the first id
 * not found, so callers never get a half-built binding.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class ActivityInitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final ImageView initImg1;

  @NonNull
  public final ImageView initImg2;

  @NonNull
  public final TextView initText1;

  @NonNull
  public final TextView initText2;

  @NonNull
  public final TextView initText3;

  private ActivityInitBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReconnect,
      @NonNull ImageView initImg1, @NonNull ImageView initImg2, @NonNull TextView initText1,
      @NonNull TextView initText2, @NonNull TextView initText3) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.initImg1 = initImg1;
    this.initImg2 = initImg2;
    this.initText1 = initText1;
    this.initText2 = initText2;
    this.initText3 = initText3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a parent it may have been added
    // to.
    return rootView;
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_init, parent, false);
    // The view is added after inflation and before bind, so the root already belongs to parent
    // when bind runs; bind still searches only inside the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitBinding bind(@NonNull View rootView) {
    int id;
    // btn_reconnect, init_img_1 and init_img_2 are checked before the text views. So if init_img_2
    // and init_text_3 are both absent, the message names init_img_2.
    missingId: {
      id = R.id.btn_reconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.init_img_1;
      ImageView initImg1 = ViewBindings.findChildViewById(rootView, id);
      if (initImg1 == null) {
        break missingId;
      }

      id = R.id.init_img_2;
      ImageView initImg2 = ViewBindings.findChildViewById(rootView, id);
      if (initImg2 == null) {
        break missingId;
      }

      id = R.id.init_text_1;
      TextView initText1 = ViewBindings.findChildViewById(rootView, id);
      if (initText1 == null) {
        break missingId;
      }

      id = R.id.init_text_2;
      TextView initText2 = ViewBindings.findChildViewById(rootView, id);
      if (initText2 == null) {
        break missingId;
      }

      id = R.id.init_text_3;
      TextView initText3 = ViewBindings.findChildViewById(rootView, id);
      if (initText3 == null) {
        break missingId;
      }

      // Reachable only after all six lookups have found a view; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      return new ActivityInitBinding((ConstraintLayout) rootView, btnReconnect, initImg1, initImg2,
          initText1, initText2, initText3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
