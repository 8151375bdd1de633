/*
 * Binds the activity_about layout to typed fields: an ImageView and four TextViews under a
 * ConstraintLayout root. Callers either inflate the layout through one of the inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * child by id and fails fast with a NullPointerException that names the first id it cannot find,
 * so every public field of a returned binding is non-null.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutImg1;

  @NonNull
  public final TextView aboutText1;

  @NonNull
  public final TextView coText;

  @NonNull
  public final TextView systemText;

  @NonNull
  public final TextView versionText;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutImg1,
      @NonNull TextView aboutText1, @NonNull TextView coText, @NonNull TextView systemText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.aboutImg1 = aboutImg1;
    this.aboutText1 = aboutText1;
    this.coText = coText;
    this.systemText = systemText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself afterwards, so a non-null
    // parent still supplies layout params. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break leaves it on the first missing view. For
    // example, a missing about_text_1 is reported under the name getResourceName gives for
    // R.id.about_text_1.
    missingId: {
      id = R.id.about_img_1;
      ImageView aboutImg1 = ViewBindings.findChildViewById(rootView, id);
      if (aboutImg1 == null) {
        break missingId;
      }

      id = R.id.about_text_1;
      TextView aboutText1 = ViewBindings.findChildViewById(rootView, id);
      if (aboutText1 == null) {
        break missingId;
      }

      id = R.id.co_text;
      TextView coText = ViewBindings.findChildViewById(rootView, id);
      if (coText == null) {
        break missingId;
      }

      id = R.id.system_text;
      TextView systemText = ViewBindings.findChildViewById(rootView, id);
      if (systemText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutImg1, aboutText1, coText,
          systemText, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
