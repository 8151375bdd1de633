/*
 * Wraps the introductory_1 layout and exposes only its LinearLayout root, because no child ids are
 * looked up. inflate builds the view and passes it to bind, which checks for null and then casts.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennevik.letter.R;

public final class Introductory1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Introductory1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Introductory1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Introductory1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.introductory_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Introductory1Binding bind(@NonNull View rootView) {
    // With no child lookups, this is the only guard, and without it a null root would yield a
    // holder whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout.
    return new Introductory1Binding((LinearLayout) rootView);
  }
}
