/*
 * Binds the activity_info_detail layout: three TextViews and a NestedScrollView under a
 * ConstraintLayout root. Inflation through either inflate overload ends in bind. bind looks up
 * info_ans, info_date, info_title and scroll_1 in that order and throws a NullPointerException
 * naming the first one absent. It constructs the binding only after all four checks pass, so every
 * public field is non-null.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class ActivityInfoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoAns;

  @NonNull
  public final TextView infoDate;

  @NonNull
  public final TextView infoTitle;

  /**
   * findChildViewById searches below rootView, so scroll_1 and the text views may sit at any depth
   * inside the root, not only as direct children.
   */
  @NonNull
  public final NestedScrollView scroll1;

  private ActivityInfoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoAns,
      @NonNull TextView infoDate, @NonNull TextView infoTitle, @NonNull NestedScrollView scroll1) {
    this.rootView = rootView;
    this.infoAns = infoAns;
    this.infoDate = infoDate;
    this.infoTitle = infoTitle;
    this.scroll1 = scroll1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which is
    // what bind needs; with true it would return the parent.
    View root = inflater.inflate(R.layout.activity_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_ans;
      TextView infoAns = ViewBindings.findChildViewById(rootView, id);
      if (infoAns == null) {
        break missingId;
      }

      id = R.id.info_date;
      TextView infoDate = ViewBindings.findChildViewById(rootView, id);
      if (infoDate == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.scroll_1;
      NestedScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      return new ActivityInfoDetailBinding((ConstraintLayout) rootView, infoAns, infoDate,
          infoTitle, scroll1);
    }
    // getResourceName turns the failing int id back into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
