/*
 * Binds the photo preview layout, which holds a close button and a PhotoView from the PhotoView
 * library. inflate builds the tree from R.layout.activity_photo_pre and passes it to bind. bind
 * looks up both views by id, btn_close first, and throws on the first one missing. Otherwise it
 * stores them with the root.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.zennevik.letter.R;

public final class ActivityPhotoPreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final PhotoView photoPreView;

  private ActivityPhotoPreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull PhotoView photoPreView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.photoPreView = photoPreView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; when attachToParent is true, the root
    // is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_photo_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The code after this block runs only through a break, with id set to whichever of the two
    // lookups failed.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.photo_pre_view;
      PhotoView photoPreView = ViewBindings.findChildViewById(rootView, id);
      if (photoPreView == null) {
        break missingId;
      }

      // Both views are non-null here; the cast assumes the layout root is a ConstraintLayout.
      return new ActivityPhotoPreBinding((ConstraintLayout) rootView, btnClose, photoPreView);
    }
    // Maps the failed int id back to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
