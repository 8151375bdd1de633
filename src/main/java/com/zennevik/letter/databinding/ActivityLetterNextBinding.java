/*
 * Binds the views of the letter-next layout to typed fields, following the same pattern as the
 * detail binding. inflate builds the tree from R.layout.activity_letter_next and passes its root
 * to bind, and bind can also be called on a root inflated elsewhere. bind checks ten child ids in
 * a fixed order, and a binding is built only when each of them is found. Otherwise bind throws,
 * naming the first id that is absent.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;
import com.zennevik.letter.custom.UnderLineTextView;

/**
 * Each field is non-null once constructed; goods_buy_list and photo_recycler_view use the same
 * app-wide ids as the detail binding, but here they resolve inside this layout's tree.
 */
public final class ActivityLetterNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goodsAddItem;

  @NonNull
  public final ListView goodsBuyList;

  @NonNull
  public final UnderLineTextView letterAddPhoto;

  @NonNull
  public final UnderLineTextView letterBtnAddGoods;

  @NonNull
  public final UnderLineTextView letterBtnDelGoods;

  @NonNull
  public final Button letterBtnNext;

  @NonNull
  public final TextView lnText1;

  @NonNull
  public final TextView lnText2;

  @NonNull
  public final ImageView photoAddItem;

  @NonNull
  public final RecyclerView photoRecyclerView;

  /**
   * Private and only stores references; bind is the sole caller and passes them in field order.
   */
  private ActivityLetterNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goodsAddItem, @NonNull ListView goodsBuyList,
      @NonNull UnderLineTextView letterAddPhoto, @NonNull UnderLineTextView letterBtnAddGoods,
      @NonNull UnderLineTextView letterBtnDelGoods, @NonNull Button letterBtnNext,
      @NonNull TextView lnText1, @NonNull TextView lnText2, @NonNull ImageView photoAddItem,
      @NonNull RecyclerView photoRecyclerView) {
    this.rootView = rootView;
    this.goodsAddItem = goodsAddItem;
    this.goodsBuyList = goodsBuyList;
    this.letterAddPhoto = letterAddPhoto;
    this.letterBtnAddGoods = letterBtnAddGoods;
    this.letterBtnDelGoods = letterBtnDelGoods;
    this.letterBtnNext = letterBtnNext;
    this.lnText1 = lnText1;
    this.lnText2 = lnText2;
    this.photoAddItem = photoAddItem;
    this.photoRecyclerView = photoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLetterNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLetterNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the detail binding, parent supplies layout params while false keeps the returned view
    // the layout root; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_letter_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and contain all ten ids; the cast comes only after every
   * lookup passes.
   */
  @NonNull
  public static ActivityLetterNextBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A failed null check breaks out of this block, so the constructor call at its end runs only
    // when none of the lookups has broken out.
    missingId: {
      id = R.id.goods_add_item;
      ImageView goodsAddItem = ViewBindings.findChildViewById(rootView, id);
      if (goodsAddItem == null) {
        break missingId;
      }

      id = R.id.goods_buy_list;
      ListView goodsBuyList = ViewBindings.findChildViewById(rootView, id);
      if (goodsBuyList == null) {
        break missingId;
      }

      // Three lookups in a row expect UnderLineTextView, so a plain TextView at any of these ids
      // fails the cast rather than returning null.
      id = R.id.letter_add_photo;
      UnderLineTextView letterAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (letterAddPhoto == null) {
        break missingId;
      }

      id = R.id.letter_btn_add_goods;
      UnderLineTextView letterBtnAddGoods = ViewBindings.findChildViewById(rootView, id);
      if (letterBtnAddGoods == null) {
        break missingId;
      }

      id = R.id.letter_btn_del_goods;
      UnderLineTextView letterBtnDelGoods = ViewBindings.findChildViewById(rootView, id);
      if (letterBtnDelGoods == null) {
        break missingId;
      }

      id = R.id.letter_btn_next;
      Button letterBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (letterBtnNext == null) {
        break missingId;
      }

      id = R.id.ln_text_1;
      TextView lnText1 = ViewBindings.findChildViewById(rootView, id);
      if (lnText1 == null) {
        break missingId;
      }

      id = R.id.ln_text_2;
      TextView lnText2 = ViewBindings.findChildViewById(rootView, id);
      if (lnText2 == null) {
        break missingId;
      }

      id = R.id.photo_add_item;
      ImageView photoAddItem = ViewBindings.findChildViewById(rootView, id);
      if (photoAddItem == null) {
        break missingId;
      }

      // Last check; if several views are absent, only the first in this order, starting with
      // goods_add_item, gets reported.
      id = R.id.photo_recycler_view;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      // The argument order must match the constructor, where a swap between two ImageView or two
      // TextView arguments would compile without error.
      return new ActivityLetterNextBinding((ConstraintLayout) rootView, goodsAddItem, goodsBuyList,
          letterAddPhoto, letterBtnAddGoods, letterBtnDelGoods, letterBtnNext, lnText1, lnText2,
          photoAddItem, photoRecyclerView);
    }
    // Gives the full resource name, e.g. "com.zennevik.letter:id/goods_add_item" when
    // goods_add_item is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; callers either get every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
