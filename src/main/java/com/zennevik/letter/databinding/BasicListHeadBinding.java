/*
 * Binds the basic_list_head layout: a LinearLayout root with an arrow ImageView, a content
 * RelativeLayout, two TextViews and a ProgressBar. bind finds each of these by ID and stores them
 * as final public fields. It requires one more view than BasicListHeaderBinding,
 * head_contentLayout, so the two bindings cannot be swapped between their layouts. The inflate
 * overloads create the tree and delegate to bind, which throws on the first missing ID.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
public final class BasicListHeadBinding implements ViewBinding {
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
   * 头部内容布局
   */
  @NonNull
  public final RelativeLayout headContentLayout;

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

  private BasicListHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headArrowImageView, @NonNull RelativeLayout headContentLayout,
      @NonNull TextView headLastUpdatedTextView, @NonNull ProgressBar headProgressBar,
      @NonNull TextView headTipsTextView) {
    this.rootView = rootView;
    this.headArrowImageView = headArrowImageView;
    this.headContentLayout = headContentLayout;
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
  public static BasicListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root; addView runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.basic_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicListHeadBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order, each setting id first. A null result breaks out of the
    // block, so the constructor call is reached only when all five exist.
    missingId: {
      id = R.id.head_arrowImageView;
      ImageView headArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (headArrowImageView == null) {
        break missingId;
      }

      // This lookup is what makes this binding stricter than BasicListHeaderBinding: a header
      // layout without head_contentLayout fails here with that ID in the message.
      id = R.id.head_contentLayout;
      RelativeLayout headContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headContentLayout == null) {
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

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new BasicListHeadBinding((LinearLayout) rootView, headArrowImageView, headContentLayout,
          headLastUpdatedTextView, headProgressBar, headTipsTextView);
    }
    // For example, a layout lacking only the progress bar gives a message ending in
    // id/head_progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
