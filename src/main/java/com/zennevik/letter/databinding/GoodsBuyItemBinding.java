/*
 * Binds the goods_buy_item layout, one item's view tree, to six typed fields. inflate builds the
 * tree from that layout and passes the root to bind. bind looks up each id in turn and builds the
 * object only when all six are found. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class GoodsBuyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodsAttr;

  /**
   * goodsImageCard is a CardView from the cardview library. goodsImageView is kept as a separate
   * field, so callers can reach the image without going through the card.
   */
  @NonNull
  public final CardView goodsImageCard;

  @NonNull
  public final ImageView goodsImageView;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsNumber;

  @NonNull
  public final TextView goodsSub;

  private GoodsBuyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goodsAttr,
      @NonNull CardView goodsImageCard, @NonNull ImageView goodsImageView,
      @NonNull TextView goodsName, @NonNull TextView goodsNumber, @NonNull TextView goodsSub) {
    this.rootView = rootView;
    this.goodsAttr = goodsAttr;
    this.goodsImageCard = goodsImageCard;
    this.goodsImageView = goodsImageView;
    this.goodsName = goodsName;
    this.goodsNumber = goodsNumber;
    this.goodsSub = goodsSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsBuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached. parent, when given, only shapes the root's layout params, and
    // attaching is a separate step.
    View root = inflater.inflate(R.layout.goods_buy_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsBuyItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run from goods_attr to goods_sub. If goods_name and goods_sub are both missing,
    // goods_name is reported.
    missingId: {
      id = R.id.goods_attr;
      // An id bound to a view that is not a TextView throws ClassCastException at this assignment,
      // before the null check runs.
      TextView goodsAttr = ViewBindings.findChildViewById(rootView, id);
      if (goodsAttr == null) {
        break missingId;
      }

      id = R.id.goods_image_card;
      CardView goodsImageCard = ViewBindings.findChildViewById(rootView, id);
      if (goodsImageCard == null) {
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

      id = R.id.goods_number;
      TextView goodsNumber = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumber == null) {
        break missingId;
      }

      id = R.id.goods_sub;
      TextView goodsSub = ViewBindings.findChildViewById(rootView, id);
      if (goodsSub == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even with all
      // six views present.
      return new GoodsBuyItemBinding((ConstraintLayout) rootView, goodsAttr, goodsImageCard,
          goodsImageView, goodsName, goodsNumber, goodsSub);
    }
    // The int id is turned into its resource name, so the message shows a readable name such as
    // com.zennevik.letter:id/goods_sub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
