/*
 * Wraps the activity_kefu layout in an object with typed references to one image, one button and
 * one text view. inflate builds the tree from R.layout.activity_kefu and hands its root to bind,
 * which looks each child up by id and calls the private constructor only when all three are found,
 * so an instance never holds a null view.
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

public final class ActivityKefuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgKefu;

  @NonNull
  public final Button kefuBtnCopy;

  @NonNull
  public final TextView textKefuAccount;

  private ActivityKefuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgKefu,
      @NonNull Button kefuBtnCopy, @NonNull TextView textKefuAccount) {
    this.rootView = rootView;
    this.imgKefu = imgKefu;
    this.kefuBtnCopy = kefuBtnCopy;
    this.textKefuAccount = textKefuAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_kefu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKefuBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_kefu;
      ImageView imgKefu = ViewBindings.findChildViewById(rootView, id);
      if (imgKefu == null) {
        break missingId;
      }

      id = R.id.kefu_btn_copy;
      Button kefuBtnCopy = ViewBindings.findChildViewById(rootView, id);
      if (kefuBtnCopy == null) {
        break missingId;
      }

      id = R.id.text_kefu_account;
      TextView textKefuAccount = ViewBindings.findChildViewById(rootView, id);
      if (textKefuAccount == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityKefuBinding((ConstraintLayout) rootView, imgKefu, kefuBtnCopy,
          textKefuAccount);
    }
    // Reached only through a break, so id holds the first missing id; if img_kefu exists but
    // kefu_btn_copy does not, the message names kefu_btn_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
