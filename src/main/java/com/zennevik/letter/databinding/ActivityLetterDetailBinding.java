/*
 * Binds the views of the letter detail layout to typed, final fields so screen code can reach each
 * one without its own lookups. Either inflate overload builds the view tree from
 * R.layout.activity_letter_detail and hands its root to bind, which is also callable on a tree
 * inflated elsewhere. bind looks up every id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. Because a binding is only built after every
 * lookup succeeds, no field is ever null, and a binding holds these references for as long as the
 * caller keeps it.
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
 * Holds the layout's root and 37 child views, all required; bind refuses to build an instance
 * unless each lookup succeeds.
 */
public final class ActivityLetterDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which is what a caller passes to
   * setContentView or adds to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout detailLetterAmount;

  @NonNull
  public final ConstraintLayout detailLetterContent;

  @NonNull
  public final ConstraintLayout detailLetterInfo;

  @NonNull
  public final ConstraintLayout detailLetterPhoto;

  @NonNull
  public final ConstraintLayout detailLetterRemark;

  @NonNull
  public final ListView goodsBuyList;

  @NonNull
  public final Button letterBtnPaste;

  @NonNull
  public final TextView letterContent;

  @NonNull
  public final TextView letterDate;

  @NonNull
  public final ImageView letterDeleteImage;

  @NonNull
  public final ConstraintLayout letterLayoutAddress;

  @NonNull
  public final ConstraintLayout letterLayoutAddressB;

  /**
   * Declared as UnderLineTextView, so the layout must place that class, or a subclass, at
   * letter_no_query for the typed lookup in bind to succeed.
   */
  @NonNull
  public final UnderLineTextView letterNoQuery;

  @NonNull
  public final TextView letterOrderRemark;

  @NonNull
  public final TextView letterOrderStatus;

  @NonNull
  public final TextView letterPostNo;

  @NonNull
  public final TextView letterPostType;

  @NonNull
  public final TextView letterPrice;

  @NonNull
  public final TextView letterTextJi;

  @NonNull
  public final TextView localText1;

  @NonNull
  public final TextView localText2;

  @NonNull
  public final TextView localText4;

  @NonNull
  public final TextView localText5;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView recipientAddress;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final TextView senderAddress;

  @NonNull
  public final TextView senderNamePhone;

  @NonNull
  public final TextView tTextBeizhu;

  @NonNull
  public final TextView tTextHeji;

  @NonNull
  public final TextView tTextRemark;

  @NonNull
  public final TextView tTextShangpin;

  @NonNull
  public final TextView tTextXinjian;

  @NonNull
  public final TextView tTextYouji;

  @NonNull
  public final TextView tTextZhaopian;

  /**
   * Private, so bind is the only way to get an instance; it receives references that bind has
   * already checked for null and only stores them.
   */
  private ActivityLetterDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull ConstraintLayout detailLetterAmount, @NonNull ConstraintLayout detailLetterContent,
      @NonNull ConstraintLayout detailLetterInfo, @NonNull ConstraintLayout detailLetterPhoto,
      @NonNull ConstraintLayout detailLetterRemark, @NonNull ListView goodsBuyList,
      @NonNull Button letterBtnPaste, @NonNull TextView letterContent, @NonNull TextView letterDate,
      @NonNull ImageView letterDeleteImage, @NonNull ConstraintLayout letterLayoutAddress,
      @NonNull ConstraintLayout letterLayoutAddressB, @NonNull UnderLineTextView letterNoQuery,
      @NonNull TextView letterOrderRemark, @NonNull TextView letterOrderStatus,
      @NonNull TextView letterPostNo, @NonNull TextView letterPostType, @NonNull TextView letterPrice,
      @NonNull TextView letterTextJi, @NonNull TextView localText1, @NonNull TextView localText2,
      @NonNull TextView localText4, @NonNull TextView localText5,
      @NonNull RecyclerView photoRecyclerView, @NonNull ImageView postImage,
      @NonNull TextView recipientAddress, @NonNull TextView recipientName,
      @NonNull TextView senderAddress, @NonNull TextView senderNamePhone,
      @NonNull TextView tTextBeizhu, @NonNull TextView tTextHeji, @NonNull TextView tTextRemark,
      @NonNull TextView tTextShangpin, @NonNull TextView tTextXinjian, @NonNull TextView tTextYouji,
      @NonNull TextView tTextZhaopian) {
    // Plain assignment in parameter order; the long argument list in bind must match this order,
    // because most parameters share the type TextView and a swap would still compile.
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.detailLetterAmount = detailLetterAmount;
    this.detailLetterContent = detailLetterContent;
    this.detailLetterInfo = detailLetterInfo;
    this.detailLetterPhoto = detailLetterPhoto;
    this.detailLetterRemark = detailLetterRemark;
    this.goodsBuyList = goodsBuyList;
    this.letterBtnPaste = letterBtnPaste;
    this.letterContent = letterContent;
    this.letterDate = letterDate;
    this.letterDeleteImage = letterDeleteImage;
    this.letterLayoutAddress = letterLayoutAddress;
    this.letterLayoutAddressB = letterLayoutAddressB;
    this.letterNoQuery = letterNoQuery;
    this.letterOrderRemark = letterOrderRemark;
    this.letterOrderStatus = letterOrderStatus;
    this.letterPostNo = letterPostNo;
    this.letterPostType = letterPostType;
    this.letterPrice = letterPrice;
    this.letterTextJi = letterTextJi;
    this.localText1 = localText1;
    this.localText2 = localText2;
    this.localText4 = localText4;
    this.localText5 = localText5;
    this.photoRecyclerView = photoRecyclerView;
    this.postImage = postImage;
    this.recipientAddress = recipientAddress;
    this.recipientName = recipientName;
    this.senderAddress = senderAddress;
    this.senderNamePhone = senderNamePhone;
    this.tTextBeizhu = tTextBeizhu;
    this.tTextHeji = tTextHeji;
    this.tTextRemark = tTextRemark;
    this.tTextShangpin = tTextShangpin;
    this.tTextXinjian = tTextXinjian;
    this.tTextYouji = tTextYouji;
    this.tTextZhaopian = tTextZhaopian;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance every time, typed as ConstraintLayout rather than View
    // because bind casts the root to that class.
    return rootView;
  }

  @NonNull
  public static ActivityLetterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityLetterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still using false lets the inflater take layout params from parent but
    // keeps the returned View the layout's own root, not the parent; bind needs that root, so
    // attaching happens as a separate step.
    View root = inflater.inflate(R.layout.activity_letter_detail, parent, false);
    if (attachToParent) {
      // Attaching before bind has no effect on the lookups, since they search down from root and
      // never upward into parent.
      parent.addView(root);
    }
    // Any missing view makes this call throw, so an inflate that returns has already verified
    // every id.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a tree inflated by the platform, as long as its root
   * is a ConstraintLayout and every id below is present in it.
   */
  @NonNull
  public static ActivityLetterDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight past the constructor call to the
    // code that reports the missing id.
    missingId: {
      id = R.id.btn_pay;
      // findChildViewById returns null when the id is absent instead of throwing, and its generic
      // result is cast to the declared type, so a view of an unrelated class under this id fails
      // here with ClassCastException.
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // The section containers are also fetched as ConstraintLayout; only their declared class
      // matters here, not what they contain.
      id = R.id.detail_letter_amount;
      ConstraintLayout detailLetterAmount = ViewBindings.findChildViewById(rootView, id);
      if (detailLetterAmount == null) {
        break missingId;
      }

      id = R.id.detail_letter_content;
      ConstraintLayout detailLetterContent = ViewBindings.findChildViewById(rootView, id);
      if (detailLetterContent == null) {
        break missingId;
      }

      id = R.id.detail_letter_info;
      ConstraintLayout detailLetterInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailLetterInfo == null) {
        break missingId;
      }

      id = R.id.detail_letter_photo;
      ConstraintLayout detailLetterPhoto = ViewBindings.findChildViewById(rootView, id);
      if (detailLetterPhoto == null) {
        break missingId;
      }

      id = R.id.detail_letter_remark;
      ConstraintLayout detailLetterRemark = ViewBindings.findChildViewById(rootView, id);
      if (detailLetterRemark == null) {
        break missingId;
      }

      // R.id values are shared across every layout in the app, so goods_buy_list here is the same
      // constant the letter-next binding looks up in its own tree.
      id = R.id.goods_buy_list;
      ListView goodsBuyList = ViewBindings.findChildViewById(rootView, id);
      if (goodsBuyList == null) {
        break missingId;
      }

      id = R.id.letter_btn_paste;
      Button letterBtnPaste = ViewBindings.findChildViewById(rootView, id);
      if (letterBtnPaste == null) {
        break missingId;
      }

      id = R.id.letter_content;
      TextView letterContent = ViewBindings.findChildViewById(rootView, id);
      if (letterContent == null) {
        break missingId;
      }

      id = R.id.letter_date;
      TextView letterDate = ViewBindings.findChildViewById(rootView, id);
      if (letterDate == null) {
        break missingId;
      }

      id = R.id.letter_delete_image;
      ImageView letterDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (letterDeleteImage == null) {
        break missingId;
      }

      id = R.id.letter_layout_address;
      ConstraintLayout letterLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (letterLayoutAddress == null) {
        break missingId;
      }

      id = R.id.letter_layout_address_b;
      ConstraintLayout letterLayoutAddressB = ViewBindings.findChildViewById(rootView, id);
      if (letterLayoutAddressB == null) {
        break missingId;
      }

      id = R.id.letter_no_query;
      UnderLineTextView letterNoQuery = ViewBindings.findChildViewById(rootView, id);
      if (letterNoQuery == null) {
        break missingId;
      }

      id = R.id.letter_order_remark;
      TextView letterOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (letterOrderRemark == null) {
        break missingId;
      }

      id = R.id.letter_order_status;
      TextView letterOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (letterOrderStatus == null) {
        break missingId;
      }

      id = R.id.letter_post_no;
      TextView letterPostNo = ViewBindings.findChildViewById(rootView, id);
      if (letterPostNo == null) {
        break missingId;
      }

      id = R.id.letter_post_type;
      TextView letterPostType = ViewBindings.findChildViewById(rootView, id);
      if (letterPostType == null) {
        break missingId;
      }

      id = R.id.letter_price;
      TextView letterPrice = ViewBindings.findChildViewById(rootView, id);
      if (letterPrice == null) {
        break missingId;
      }

      id = R.id.letter_text_ji;
      TextView letterTextJi = ViewBindings.findChildViewById(rootView, id);
      if (letterTextJi == null) {
        break missingId;
      }

      // Only the ids looked up in this block become fields; a view the layout has without a lookup
      // here is reachable only through getRoot().
      id = R.id.local_text_1;
      TextView localText1 = ViewBindings.findChildViewById(rootView, id);
      if (localText1 == null) {
        break missingId;
      }

      id = R.id.local_text_2;
      TextView localText2 = ViewBindings.findChildViewById(rootView, id);
      if (localText2 == null) {
        break missingId;
      }

      id = R.id.local_text_4;
      TextView localText4 = ViewBindings.findChildViewById(rootView, id);
      if (localText4 == null) {
        break missingId;
      }

      id = R.id.local_text_5;
      TextView localText5 = ViewBindings.findChildViewById(rootView, id);
      if (localText5 == null) {
        break missingId;
      }

      // photo_recycler_view is also a shared id; it resolves to this layout's view because the
      // search only covers rootView's tree.
      id = R.id.photo_recycler_view;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.post_image;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.recipient_address;
      TextView recipientAddress = ViewBindings.findChildViewById(rootView, id);
      if (recipientAddress == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.sender_address;
      TextView senderAddress = ViewBindings.findChildViewById(rootView, id);
      if (senderAddress == null) {
        break missingId;
      }

      id = R.id.sender_name_phone;
      TextView senderNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (senderNamePhone == null) {
        break missingId;
      }

      id = R.id.t_text_beizhu;
      TextView tTextBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (tTextBeizhu == null) {
        break missingId;
      }

      id = R.id.t_text_heji;
      TextView tTextHeji = ViewBindings.findChildViewById(rootView, id);
      if (tTextHeji == null) {
        break missingId;
      }

      id = R.id.t_text_remark;
      TextView tTextRemark = ViewBindings.findChildViewById(rootView, id);
      if (tTextRemark == null) {
        break missingId;
      }

      id = R.id.t_text_shangpin;
      TextView tTextShangpin = ViewBindings.findChildViewById(rootView, id);
      if (tTextShangpin == null) {
        break missingId;
      }

      id = R.id.t_text_xinjian;
      TextView tTextXinjian = ViewBindings.findChildViewById(rootView, id);
      if (tTextXinjian == null) {
        break missingId;
      }

      id = R.id.t_text_youji;
      TextView tTextYouji = ViewBindings.findChildViewById(rootView, id);
      if (tTextYouji == null) {
        break missingId;
      }

      // This is the last lookup, and the order of checks decides which id gets reported: if both
      // btn_pay and t_text_zhaopian were absent, only btn_pay would be named.
      id = R.id.t_text_zhaopian;
      TextView tTextZhaopian = ViewBindings.findChildViewById(rootView, id);
      if (tTextZhaopian == null) {
        break missingId;
      }

      // Reached only when all 37 lookups return non-null; the cast of rootView runs after them, so
      // a root of another class fails with ClassCastException only once every child id has been
      // found.
      return new ActivityLetterDetailBinding((ConstraintLayout) rootView, btnPay,
          detailLetterAmount, detailLetterContent, detailLetterInfo, detailLetterPhoto,
          detailLetterRemark, goodsBuyList, letterBtnPaste, letterContent, letterDate,
          letterDeleteImage, letterLayoutAddress, letterLayoutAddressB, letterNoQuery,
          letterOrderRemark, letterOrderStatus, letterPostNo, letterPostType, letterPrice,
          letterTextJi, localText1, localText2, localText4, localText5, photoRecyclerView,
          postImage, recipientAddress, recipientName, senderAddress, senderNamePhone, tTextBeizhu,
          tTextHeji, tTextRemark, tTextShangpin, tTextXinjian, tTextYouji, tTextZhaopian);
    }
    // Reached only when a lookup broke out. getResourceName gives the full package:type/entry
    // form, e.g. "com.zennevik.letter:id/btn_pay", so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller always gets either a complete binding or an
    // exception naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
