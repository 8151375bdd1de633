/*
 * Holds typed references to the four TextViews of an info_item layout, found once under a
 * ConstraintLayout root. Both inflate overloads end in bind, so a layout missing any of the four
 * ids throws at once instead of yielding a holder with null fields.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class InfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView questionAns;

  @NonNull
  public final TextView questionDate;

  @NonNull
  public final TextView questionReadNumber;

  @NonNull
  public final TextView questionTitle;

  /**
   * Private, so every instance comes from bind with all four views already confirmed present.
   */
  private InfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView questionAns,
      @NonNull TextView questionDate, @NonNull TextView questionReadNumber,
      @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.questionAns = questionAns;
    this.questionDate = questionDate;
    this.questionReadNumber = questionReadNumber;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the optional attach happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run in field order. If question_date and question_title are both missing, the
    // break happens at question_date and only that name reaches the exception.
    missingId: {
      id = R.id.question_ans;
      TextView questionAns = ViewBindings.findChildViewById(rootView, id);
      if (questionAns == null) {
        break missingId;
      }

      id = R.id.question_date;
      TextView questionDate = ViewBindings.findChildViewById(rootView, id);
      if (questionDate == null) {
        break missingId;
      }

      id = R.id.question_read_number;
      TextView questionReadNumber = ViewBindings.findChildViewById(rootView, id);
      if (questionReadNumber == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new InfoItemBinding((ConstraintLayout) rootView, questionAns, questionDate,
          questionReadNumber, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
