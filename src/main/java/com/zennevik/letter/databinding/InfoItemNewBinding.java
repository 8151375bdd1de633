/*
 * Holds typed references to the title, answer, date and read-count TextViews of an info_item_new
 * layout, plus its ImageView and CardView, all under a ConstraintLayout root. The inflate
 * overloads build the view tree and pass it to bind, which resolves all six views in a fixed
 * order. bind throws a NullPointerException naming the first absent id, so a holder is never
 * returned with a missing view.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class InfoItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView questionAns;

  @NonNull
  public final TextView questionDate;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final CardView questionImageCard;

  @NonNull
  public final TextView questionReadNumber;

  @NonNull
  public final TextView questionTitle;

  /**
   * Private, so bind alone creates instances, and it does so only after every lookup has returned
   * a view.
   */
  private InfoItemNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView questionAns,
      @NonNull TextView questionDate, @NonNull ImageView questionImage,
      @NonNull CardView questionImageCard, @NonNull TextView questionReadNumber,
      @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.questionAns = questionAns;
    this.questionDate = questionDate;
    this.questionImage = questionImage;
    this.questionImageCard = questionImageCard;
    this.questionReadNumber = questionReadNumber;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The explicit addView below runs only on request, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.info_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup overwrites id first, so a break leaves the failing id behind. If question_image
    // is missing, the date and answer checks before it have passed, and question_image is the name
    // reported.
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

      id = R.id.question_image;
      ImageView questionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.question_image_card;
      // Assigned to CardView, so a view of another class at question_image_card throws
      // ClassCastException rather than being bound.
      CardView questionImageCard = ViewBindings.findChildViewById(rootView, id);
      if (questionImageCard == null) {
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

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // even when all six ids were found.
      return new InfoItemNewBinding((ConstraintLayout) rootView, questionAns, questionDate,
          questionImage, questionImageCard, questionReadNumber, questionTitle);
    }
    // The message carries the resource name of the first missing id only, and later ids in the
    // list are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
