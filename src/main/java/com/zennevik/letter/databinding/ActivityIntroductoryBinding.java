/*
 * Binds the activity_introductory layout, whose LinearLayout root holds a ViewPager. bind requires
 * the introductory_viewPager child and throws a NullPointerException with its resource name when
 * it is absent. Both inflate overloads end in bind.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zennevik.letter.R;

public final class ActivityIntroductoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager introductoryViewPager;

  private ActivityIntroductoryBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager introductoryViewPager) {
    this.rootView = rootView;
    this.introductoryViewPager = introductoryViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root type here is LinearLayout, unlike the ConstraintLayout roots of the other activity
    // bindings.
    return rootView;
  }

  @NonNull
  public static ActivityIntroductoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_introductory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductoryBinding bind(@NonNull View rootView) {
    // There is only one lookup, so when the break is taken id can only hold
    // R.id.introductory_viewPager.
    int id;
    missingId: {
      id = R.id.introductory_viewPager;
      ViewPager introductoryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (introductoryViewPager == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root is some other type.
      return new ActivityIntroductoryBinding((LinearLayout) rootView, introductoryViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
