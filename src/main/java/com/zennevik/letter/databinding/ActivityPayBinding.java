/*
 * Binds the payment screen layout to typed fields. inflate builds the tree from
 * R.layout.activity_pay and hands it to bind. bind looks up eleven views by id: two images, the
 * pay and back buttons, a radio group with two radio buttons, and four text views. It then passes
 * them with the root to the private constructor. Fields are final and set once, and a missing view
 * makes bind throw rather than return a binding with gaps.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAlipay;

  @NonNull
  public final ImageView imgWxpay;

  @NonNull
  public final Button letterBtnPay;

  @NonNull
  public final ImageButton payBtnBack;

  /**
   * Looked up on its own, separately from payRadio1 and payRadio2; bind does not check that those
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup payGroup;

  @NonNull
  public final RadioButton payRadio1;

  @NonNull
  public final RadioButton payRadio2;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView tipPay1;

  @NonNull
  public final TextView tipPay2;

  @NonNull
  public final TextView tipText1;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityPayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAlipay,
      @NonNull ImageView imgWxpay, @NonNull Button letterBtnPay, @NonNull ImageButton payBtnBack,
      @NonNull RadioGroup payGroup, @NonNull RadioButton payRadio1, @NonNull RadioButton payRadio2,
      @NonNull TextView textAmount, @NonNull TextView tipPay1, @NonNull TextView tipPay2,
      @NonNull TextView tipText1) {
    this.rootView = rootView;
    this.imgAlipay = imgAlipay;
    this.imgWxpay = imgWxpay;
    this.letterBtnPay = letterBtnPay;
    this.payBtnBack = payBtnBack;
    this.payGroup = payGroup;
    this.payRadio1 = payRadio1;
    this.payRadio2 = payRadio2;
    this.textAmount = textAmount;
    this.tipPay1 = tipPay1;
    this.tipPay2 = tipPay2;
    this.tipText1 = tipText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root; attaching
    // happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: success returns from inside it, and any missing view breaks out with id still
    // set to the id that failed.
    missingId: {
      // Lookups go in field order, from img_alipay to tip_text_1. If, say, both pay_group and
      // tip_pay_1 are missing, only pay_group is named, because the first failure ends the search.
      id = R.id.img_alipay;
      ImageView imgAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imgAlipay == null) {
        break missingId;
      }

      id = R.id.img_wxpay;
      ImageView imgWxpay = ViewBindings.findChildViewById(rootView, id);
      if (imgWxpay == null) {
        break missingId;
      }

      id = R.id.letter_btn_pay;
      Button letterBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (letterBtnPay == null) {
        break missingId;
      }

      id = R.id.pay_btn_back;
      ImageButton payBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (payBtnBack == null) {
        break missingId;
      }

      id = R.id.pay_group;
      RadioGroup payGroup = ViewBindings.findChildViewById(rootView, id);
      if (payGroup == null) {
        break missingId;
      }

      id = R.id.pay_radio_1;
      RadioButton payRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (payRadio1 == null) {
        break missingId;
      }

      id = R.id.pay_radio_2;
      RadioButton payRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (payRadio2 == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.tip_pay_1;
      TextView tipPay1 = ViewBindings.findChildViewById(rootView, id);
      if (tipPay1 == null) {
        break missingId;
      }

      id = R.id.tip_pay_2;
      TextView tipPay2 = ViewBindings.findChildViewById(rootView, id);
      if (tipPay2 == null) {
        break missingId;
      }

      id = R.id.tip_text_1;
      TextView tipText1 = ViewBindings.findChildViewById(rootView, id);
      if (tipText1 == null) {
        break missingId;
      }

      // The cast requires the root of activity_pay to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityPayBinding((ConstraintLayout) rootView, imgAlipay, imgWxpay, letterBtnPay,
          payBtnBack, payGroup, payRadio1, payRadio2, textAmount, tipPay1, tipPay2, tipText1);
    }
    // Converts the failed int id to its package:id/name string, e.g. a message ending in
    // :id/text_amount when the amount view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
