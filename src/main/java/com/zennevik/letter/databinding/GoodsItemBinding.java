/*
 * Wraps one goods_item layout and keeps typed references to its eleven id-bearing views, so
 * callers look each one up only once. Both inflate overloads create the view tree and hand it to
 * bind, which finds every view and builds the holder. A layout whose root is not a
 * ConstraintLayout, or that lacks any listed id, fails inside bind rather than leaving a null
 * field for later code to hit.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class GoodsItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodsAttr;

  @NonNull
  public final CardView goodsImageCard;

  @NonNull
  public final ImageView goodsImageView;

  @NonNull
  public final ImageButton goodsJia;

  @NonNull
  public final View goodsJiaBg;

  @NonNull
  public final ImageButton goodsJian;

  @NonNull
  public final View goodsJianBg;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final EditText goodsNumber;

  @NonNull
  public final TextView goodsSaleNumber;

  @NonNull
  public final TextView goodsSub;

  /**
   * Private, so bind is the only way to build an instance, and every field has been found non-null
   * before it is stored.
   */
  private GoodsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goodsAttr,
      @NonNull CardView goodsImageCard, @NonNull ImageView goodsImageView,
      @NonNull ImageButton goodsJia, @NonNull View goodsJiaBg, @NonNull ImageButton goodsJian,
      @NonNull View goodsJianBg, @NonNull TextView goodsName, @NonNull EditText goodsNumber,
      @NonNull TextView goodsSaleNumber, @NonNull TextView goodsSub) {
    this.rootView = rootView;
    this.goodsAttr = goodsAttr;
    this.goodsImageCard = goodsImageCard;
    this.goodsImageView = goodsImageView;
    this.goodsJia = goodsJia;
    this.goodsJiaBg = goodsJiaBg;
    this.goodsJian = goodsJian;
    this.goodsJianBg = goodsJianBg;
    this.goodsName = goodsName;
    this.goodsNumber = goodsNumber;
    this.goodsSaleNumber = goodsSaleNumber;
    this.goodsSub = goodsSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so this form suits views
    // that are placed by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching stays false here. If attachToParent is true, addView needs a non-null parent or it
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if goods_jia and goods_sub are both missing, the block breaks at goods_jia and only
    // that id is reported.
    missingId: {
      id = R.id.goods_attr;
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

      id = R.id.goods_jia;
      ImageButton goodsJia = ViewBindings.findChildViewById(rootView, id);
      if (goodsJia == null) {
        break missingId;
      }

      id = R.id.goods_jia_bg;
      View goodsJiaBg = ViewBindings.findChildViewById(rootView, id);
      if (goodsJiaBg == null) {
        break missingId;
      }

      id = R.id.goods_jian;
      ImageButton goodsJian = ViewBindings.findChildViewById(rootView, id);
      if (goodsJian == null) {
        break missingId;
      }

      id = R.id.goods_jian_bg;
      View goodsJianBg = ViewBindings.findChildViewById(rootView, id);
      if (goodsJianBg == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_number;
      // The result is assigned to an EditText, so a view of another class under goods_number fails
      // here with ClassCastException.
      EditText goodsNumber = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumber == null) {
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

      return new GoodsItemBinding((ConstraintLayout) rootView, goodsAttr, goodsImageCard,
          goodsImageView, goodsJia, goodsJiaBg, goodsJian, goodsJianBg, goodsName, goodsNumber,
          goodsSaleNumber, goodsSub);
    }
    // Turns the numeric id into its resource name, so the message shows a readable id such as
    // goods_name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
