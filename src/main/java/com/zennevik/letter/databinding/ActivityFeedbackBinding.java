/*
 * Binds the activity_feedback layout: a button, an EditText and two TextViews under a
 * ConstraintLayout root. bind looks up the four children by id in declaration order. It either
 * returns a binding with all of them set or throws a NullPointerException for the first one
 * missing. Both inflate overloads finish by calling bind.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTijiao;

  @NonNull
  public final EditText feedbackText;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textWx;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTijiao,
      @NonNull EditText feedbackText, @NonNull TextView text1, @NonNull TextView textWx) {
    this.rootView = rootView;
    this.btnTijiao = btnTijiao;
    this.feedbackText = feedbackText;
    this.text1 = text1;
    this.textWx = textWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root's layout params are not generated, and attachToParent
    // false avoids the addView call that would need a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true flag requires a non-null parent; with null, parent.addView throws a
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // For example, if text_wx is missing, id is left at R.id.text_wx after the three earlier
    // lookups succeed, and that id's resource name becomes the exception message.
    missingId: {
      id = R.id.btn_tijiao;
      Button btnTijiao = ViewBindings.findChildViewById(rootView, id);
      if (btnTijiao == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      EditText feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_wx;
      TextView textWx = ViewBindings.findChildViewById(rootView, id);
      if (textWx == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnTijiao, feedbackText,
          text1, textWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
