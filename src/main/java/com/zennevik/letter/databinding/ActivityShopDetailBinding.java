/*
 * Holds typed references to the views of the activity_shop_detail layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up nine child views by ID in a fixed order and hands them, with the root, to
 * the private constructor. bind can also be called on its own with a root inflated elsewhere.
 * Every field is final and set once, so a binding reflects exactly the tree it was built from.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class ActivityShopDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodsAttr;

  @NonNull
  public final TextView goodsDes;

  @NonNull
  public final ListView goodsDetailList;

  @NonNull
  public final ImageView goodsImageView;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsSaleNumber;

  @NonNull
  public final TextView goodsSub;

  @NonNull
  public final ConstraintLayout shopDesLayout;

  @NonNull
  public final ConstraintLayout shopDetailLayout;

  private ActivityShopDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodsAttr, @NonNull TextView goodsDes, @NonNull ListView goodsDetailList,
      @NonNull ImageView goodsImageView, @NonNull TextView goodsName,
      @NonNull TextView goodsSaleNumber, @NonNull TextView goodsSub,
      @NonNull ConstraintLayout shopDesLayout, @NonNull ConstraintLayout shopDetailLayout) {
    this.rootView = rootView;
    this.goodsAttr = goodsAttr;
    this.goodsDes = goodsDes;
    this.goodsDetailList = goodsDetailList;
    this.goodsImageView = goodsImageView;
    this.goodsName = goodsName;
    this.goodsSaleNumber = goodsSaleNumber;
    this.goodsSub = goodsSub;
    this.shopDesLayout = shopDesLayout;
    this.shopDetailLayout = shopDetailLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than the
    // parent. A given parent only lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_shop_detail, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching, so after a failed lookup id still names
    // the missing view for the error message.
    int id;
    // Any null lookup breaks out of this labeled block, so the return inside it is reached only
    // when all nine views exist.
    missingId: {
      id = R.id.goods_attr;
      TextView goodsAttr = ViewBindings.findChildViewById(rootView, id);
      if (goodsAttr == null) {
        break missingId;
      }

      id = R.id.goods_des;
      TextView goodsDes = ViewBindings.findChildViewById(rootView, id);
      if (goodsDes == null) {
        break missingId;
      }

      id = R.id.goods_detail_list;
      ListView goodsDetailList = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailList == null) {
        break missingId;
      }

      id = R.id.goods_image_view;
      ImageView goodsImageView = ViewBindings.findChildViewById(rootView, id);
      if (goodsImageView == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_sale_number;
      TextView goodsSaleNumber = ViewBindings.findChildViewById(rootView, id);
      if (goodsSaleNumber == null) {
        break missingId;
      }

      id = R.id.goods_sub;
      TextView goodsSub = ViewBindings.findChildViewById(rootView, id);
      if (goodsSub == null) {
        break missingId;
      }

      id = R.id.shop_des_layout;
      ConstraintLayout shopDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopDesLayout == null) {
        break missingId;
      }

      id = R.id.shop_detail_layout;
      ConstraintLayout shopDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ActivityShopDetailBinding((ConstraintLayout) rootView, goodsAttr, goodsDes,
          goodsDetailList, goodsImageView, goodsName, goodsSaleNumber, goodsSub, shopDesLayout,
          shopDetailLayout);
    }
    // getResourceName returns the name in package:type/name form, e.g. one ending in id/goods_attr
    // when the first lookup fails, so the message names the exact absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
