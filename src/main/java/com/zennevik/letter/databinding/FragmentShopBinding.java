/*
 * Binds the fragment_shop layout to five typed fields. inflate builds the tree and calls bind,
 * which looks up each view by id and then calls the private constructor. A missing id ends in a
 * NullPointerException that names it.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View bottomView;

  @NonNull
  public final Button btnXuangou;

  /**
   * goodsListView is a plain ListView, so the layout must declare a ListView or subclass under
   * goods_list_view.
   */
  @NonNull
  public final ListView goodsListView;

  @NonNull
  public final View shopTitleView;

  private FragmentShopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull View bottomView, @NonNull Button btnXuangou, @NonNull ListView goodsListView,
      @NonNull View shopTitleView) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.bottomView = bottomView;
    this.btnXuangou = btnXuangou;
    this.goodsListView = goodsListView;
    this.shopTitleView = shopTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. parent only informs the layout params, and the attach,
    // if any, follows by hand.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Order matters only for the report. If bottom_view and shop_title_view are both absent,
    // bottom_view is the one named.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_xuangou;
      Button btnXuangou = ViewBindings.findChildViewById(rootView, id);
      if (btnXuangou == null) {
        break missingId;
      }

      id = R.id.goods_list_view;
      ListView goodsListView = ViewBindings.findChildViewById(rootView, id);
      if (goodsListView == null) {
        break missingId;
      }

      id = R.id.shop_title_view;
      View shopTitleView = ViewBindings.findChildViewById(rootView, id);
      if (shopTitleView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new FragmentShopBinding((ConstraintLayout) rootView, amountText, bottomView,
          btnXuangou, goodsListView, shopTitleView);
    }
    // Example: "com.zennevik.letter:id/btn_xuangou".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
