/*
 * Binds the goods_detail_item layout to its single ImageView. inflate builds the tree and calls
 * bind, which finds goods_image_view or throws a NullPointerException naming it.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class GoodsDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goodsImageView;

  private GoodsDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goodsImageView) {
    this.rootView = rootView;
    this.goodsImageView = goodsImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailItemBinding bind(@NonNull View rootView) {
    // With one view to find, bind needs no labeled block. The check and the throw sit inline.
    int id = R.id.goods_image_view;
    ImageView goodsImageView = ViewBindings.findChildViewById(rootView, id);
    // goods_image_view must exist and be an ImageView. A view of another class under that id
    // throws ClassCastException on the line above instead.
    if (goodsImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
    return new GoodsDetailItemBinding((ConstraintLayout) rootView, goodsImageView);
  }
}
