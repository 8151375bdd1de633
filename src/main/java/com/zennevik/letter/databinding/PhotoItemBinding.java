/*
 * Binds a photo_item layout, holding typed references to its delete ImageButton, its CardView and
 * its ImageView under a ConstraintLayout root. Both inflate overloads end in bind, which finds the
 * three views in a fixed order and throws a NullPointerException naming the first missing id.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton photoDelete;

  @NonNull
  public final CardView photoImageCard;

  @NonNull
  public final ImageView photoImageView;

  /**
   * Private, so instances come only from bind after all three views are found.
   */
  private PhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton photoDelete,
      @NonNull CardView photoImageCard, @NonNull ImageView photoImageView) {
    this.rootView = rootView;
    this.photoDelete = photoDelete;
    this.photoImageCard = photoImageCard;
    this.photoImageView = photoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by the addView below, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go delete button, card, image. If photo_delete and photo_image_view are both
    // missing, the break happens at photo_delete and only that id is reported.
    missingId: {
      id = R.id.photo_delete;
      ImageButton photoDelete = ViewBindings.findChildViewById(rootView, id);
      if (photoDelete == null) {
        break missingId;
      }

      id = R.id.photo_image_card;
      CardView photoImageCard = ViewBindings.findChildViewById(rootView, id);
      if (photoImageCard == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new PhotoItemBinding((ConstraintLayout) rootView, photoDelete, photoImageCard,
          photoImageView);
    }
    // Builds the exception text from the resource name of the id still held in id after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
