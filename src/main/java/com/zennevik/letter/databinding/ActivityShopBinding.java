/*
 * Gives the shop layout a typed wrapper around a text view, a plain view, a button and a list
 * view. inflate parses the layout and forwards its root to bind, which resolves the four children
 * by id in order and throws on the first absent one. Only a complete lookup reaches the
 * constructor, so every field is non-null and belongs to the tree returned by getRoot.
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

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * Typed as plain View, so bottom_view may be any view class in the layout.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final Button btnTianjia;

  @NonNull
  public final ListView goodsListView;

  private ActivityShopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull View bottomView, @NonNull Button btnTianjia, @NonNull ListView goodsListView) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.bottomView = bottomView;
    this.btnTianjia = btnTianjia;
    this.goodsListView = goodsListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever inflate overload is used, the view reaches this same bind and so goes through the
    // same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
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

      id = R.id.btn_tianjia;
      Button btnTianjia = ViewBindings.findChildViewById(rootView, id);
      if (btnTianjia == null) {
        break missingId;
      }

      id = R.id.goods_list_view;
      ListView goodsListView = ViewBindings.findChildViewById(rootView, id);
      if (goodsListView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ActivityShopBinding((ConstraintLayout) rootView, amountText, bottomView, btnTianjia,
          goodsListView);
    }
    // If btn_tianjia and goods_list_view are both absent, id still holds btn_tianjia here, because
    // the block was left at that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
