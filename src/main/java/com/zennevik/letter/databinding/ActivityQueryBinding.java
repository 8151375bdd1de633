/*
 * Binds the query screen layout, which holds a TextView and a NestedScrollView. inflate builds the
 * tree from R.layout.activity_query and hands it to bind. bind looks up exp_content_text, then
 * scroll_1, and throws on the first one missing. Otherwise it stores both with the root.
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

public final class ActivityQueryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expContentText;

  @NonNull
  public final NestedScrollView scroll1;

  private ActivityQueryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expContentText,
      @NonNull NestedScrollView scroll1) {
    this.rootView = rootView;
    this.expContentText = expContentText;
    this.scroll1 = scroll1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is what comes back; a true attachToParent then adds
    // it to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful run returns from inside this block; a break leaves id set to the lookup that
    // failed.
    missingId: {
      id = R.id.exp_content_text;
      TextView expContentText = ViewBindings.findChildViewById(rootView, id);
      if (expContentText == null) {
        break missingId;
      }

      id = R.id.scroll_1;
      NestedScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      // The cast assumes the root of activity_query is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityQueryBinding((ConstraintLayout) rootView, expContentText, scroll1);
    }
    // Converts the failed id to its package:id/name form, e.g. ending in :id/scroll_1 if only the
    // scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
