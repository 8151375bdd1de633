/*
 * Binds the basic_list_footer layout: a RelativeLayout root holding a content RelativeLayout, a
 * ProgressBar and a TextView. bind finds each of these by ID and keeps it in a final public field.
 * The inflate overloads only create the tree and delegate to bind. bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 *   ListView 的底部控件
 * </p>
 */
public final class BasicListFooterBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a different view from footerContentLayout, which is a child found
   * by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 底部内容布局
   */
  @NonNull
  public final RelativeLayout footerContentLayout;

  /**
   * 加载进度条
   */
  @NonNull
  public final ProgressBar listFooterLoading;

  /**
   * 更多的文字
   */
  @NonNull
  public final TextView listFooterMore;

  private BasicListFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footerContentLayout, @NonNull ProgressBar listFooterLoading,
      @NonNull TextView listFooterMore) {
    this.rootView = rootView;
    this.footerContentLayout = footerContentLayout;
    this.listFooterLoading = listFooterLoading;
    this.listFooterMore = listFooterMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is a separate addView step, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.basic_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicListFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: footer_contentLayout, list_footer_loading, list_footer_more. The
    // first null breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.footer_contentLayout;
      RelativeLayout footerContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerContentLayout == null) {
        break missingId;
      }

      id = R.id.list_footer_loading;
      ProgressBar listFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (listFooterLoading == null) {
        break missingId;
      }

      id = R.id.list_footer_more;
      TextView listFooterMore = ViewBindings.findChildViewById(rootView, id);
      if (listFooterMore == null) {
        break missingId;
      }

      // The root itself is not searched by ID; it must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new BasicListFooterBinding((RelativeLayout) rootView, footerContentLayout,
          listFooterLoading, listFooterMore);
    }
    // The resource name is built only on the failure path, so successful binds never resolve
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
