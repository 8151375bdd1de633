/*
 * Binds the fragment_info layout: a LinearLayout root and one BasicListView found by ID. Either
 * inflate overload builds the tree and passes its root to bind, which stores both in final fields.
 * bind throws a NullPointerException naming info_list_view when that view is absent.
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

import com.zennevik.letter.R;
import com.zennevik.letter.view.BasicListView;

/**
 * <p>
 *   资讯模块界面
 * </p>
 */
public final class FragmentInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the received view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 资讯的 ListView
   */
  @NonNull
  public final BasicListView infoListView;

  private FragmentInfoBinding(@NonNull LinearLayout rootView, @NonNull BasicListView infoListView) {
    this.rootView = rootView;
    this.infoListView = infoListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind. A given parent
    // only supplies layout params unless attachToParent requests addView.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail here, so any missing-ID message names info_list_view.
    missingId: {
      id = R.id.info_list_view;
      BasicListView infoListView = ViewBindings.findChildViewById(rootView, id);
      if (infoListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new FragmentInfoBinding((LinearLayout) rootView, infoListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
