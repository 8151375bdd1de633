/*
 * Binds the basic_list_header layout: a LinearLayout root with an arrow ImageView, a ProgressBar
 * and two TextViews, each found by ID. It uses the same IDs as BasicListHeadBinding but has no
 * content-layout field, so a layout without head_contentLayout still binds. The inflate overloads
 * build the tree and pass its root to bind, which throws on the first missing view.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

/**
 * <p>
 *   ListView 的头部控件
 * </p>
 */
public final class BasicListHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the received view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 箭头图片
   */
  @NonNull
  public final ImageView headArrowImageView;

  /**
   * 最后一次更新的时间
   */
  @NonNull
  public final TextView headLastUpdatedTextView;

  /**
   * 进度条
   */
  @NonNull
  public final ProgressBar headProgressBar;

  /**
   * 提示类的文字
   */
  @NonNull
  public final TextView headTipsTextView;

  private BasicListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headArrowImageView, @NonNull TextView headLastUpdatedTextView,
      @NonNull ProgressBar headProgressBar, @NonNull TextView headTipsTextView) {
    this.rootView = rootView;
    this.headArrowImageView = headArrowImageView;
    this.headLastUpdatedTextView = headLastUpdatedTextView;
    this.headProgressBar = headProgressBar;
    this.headTipsTextView = headTipsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach happens during inflation, so the layout root reaches bind. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.basic_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in field order, with id set before each. The first null breaks out, leaving
    // id on the missing view for the message.
    missingId: {
      id = R.id.head_arrowImageView;
      ImageView headArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (headArrowImageView == null) {
        break missingId;
      }

      id = R.id.head_lastUpdatedTextView;
      TextView headLastUpdatedTextView = ViewBindings.findChildViewById(rootView, id);
      if (headLastUpdatedTextView == null) {
        break missingId;
      }

      id = R.id.head_progressBar;
      ProgressBar headProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (headProgressBar == null) {
        break missingId;
      }

      id = R.id.head_tipsTextView;
      TextView headTipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (headTipsTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BasicListHeaderBinding((LinearLayout) rootView, headArrowImageView,
          headLastUpdatedTextView, headProgressBar, headTipsTextView);
    }
    // The name resolves through the root's resources, e.g. ending in id/head_tipsTextView when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
