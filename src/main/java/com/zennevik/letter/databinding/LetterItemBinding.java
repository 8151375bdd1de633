/*
 * Gives typed access to the twenty-one id-bearing views of a letter_item layout under its
 * ConstraintLayout root. These are mostly TextViews, plus two UnderLineTextViews, two nested
 * ConstraintLayouts, a CardView and an ImageView. Callers inflate through either overload, or pass
 * an existing root to bind. bind resolves every view in a fixed order and returns a holder only
 * when all are found. Because each field is final and checked non-null at bind time, code using
 * the holder can read any field without null checks, but any layout change that drops or retypes
 * an id surfaces as an exception in bind.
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
import com.zennevik.letter.custom.UnderLineTextView;

public final class LetterItemBinding implements ViewBinding {
  /**
   * Private, with getRoot returning it as a ConstraintLayout so callers can add the item to a
   * container without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView letterDate;

  /**
   * Declared with the app's UnderLineTextView type rather than TextView. The view at letter_detail
   * must be that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final UnderLineTextView letterDetail;

  /**
   * A container, not a leaf view. bind checks it like every other id, so removing it from the
   * layout makes bind throw even though its children have their own fields.
   */
  @NonNull
  public final ConstraintLayout letterLayoutAddress;

  @NonNull
  public final ConstraintLayout letterLayoutAddressB;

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
  public final CardView letterViewCard;

  @NonNull
  public final TextView localText1;

  @NonNull
  public final TextView localText2;

  @NonNull
  public final TextView localText4;

  @NonNull
  public final TextView localText5;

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

  /**
   * Private, so bind is the only caller. Most parameters are TextViews, so two swapped arguments
   * would still compile and would silently bind the wrong views.
   */
  private LetterItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView letterDate,
      @NonNull UnderLineTextView letterDetail, @NonNull ConstraintLayout letterLayoutAddress,
      @NonNull ConstraintLayout letterLayoutAddressB, @NonNull UnderLineTextView letterNoQuery,
      @NonNull TextView letterOrderRemark, @NonNull TextView letterOrderStatus,
      @NonNull TextView letterPostNo, @NonNull TextView letterPostType, @NonNull TextView letterPrice,
      @NonNull TextView letterTextJi, @NonNull CardView letterViewCard,
      @NonNull TextView localText1, @NonNull TextView localText2, @NonNull TextView localText4,
      @NonNull TextView localText5, @NonNull ImageView postImage, @NonNull TextView recipientAddress,
      @NonNull TextView recipientName, @NonNull TextView senderAddress,
      @NonNull TextView senderNamePhone) {
    this.rootView = rootView;
    this.letterDate = letterDate;
    this.letterDetail = letterDetail;
    this.letterLayoutAddress = letterLayoutAddress;
    this.letterLayoutAddressB = letterLayoutAddressB;
    this.letterNoQuery = letterNoQuery;
    this.letterOrderRemark = letterOrderRemark;
    this.letterOrderStatus = letterOrderStatus;
    this.letterPostNo = letterPostNo;
    this.letterPostType = letterPostType;
    this.letterPrice = letterPrice;
    this.letterTextJi = letterTextJi;
    this.letterViewCard = letterViewCard;
    this.localText1 = localText1;
    this.localText2 = localText2;
    this.localText4 = localText4;
    this.localText5 = localText5;
    this.postImage = postImage;
    this.recipientAddress = recipientAddress;
    this.recipientName = recipientName;
    this.senderAddress = senderAddress;
    this.senderNamePhone = senderNamePhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to build params from, so the
    // caller must supply params if it adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The explicit addView below does so only when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.letter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup so a break reports the exact failing id, checked in
    // constructor-parameter order. For example, with local_text_2 and sender_address both absent,
    // the exception names local_text_2, and sender_address is reported only after local_text_2 is
    // restored.
    missingId: {
      id = R.id.letter_date;
      TextView letterDate = ViewBindings.findChildViewById(rootView, id);
      if (letterDate == null) {
        break missingId;
      }

      id = R.id.letter_detail;
      // The lookup result is cast to UnderLineTextView, so a plain TextView at letter_detail
      // throws ClassCastException here rather than a NullPointerException.
      UnderLineTextView letterDetail = ViewBindings.findChildViewById(rootView, id);
      if (letterDetail == null) {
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
      // Same type rule as letter_detail: letter_no_query must be an UnderLineTextView in the
      // layout.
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

      id = R.id.letter_view_card;
      // Assigned to CardView, so a view of another class under letter_view_card fails with
      // ClassCastException.
      CardView letterViewCard = ViewBindings.findChildViewById(rootView, id);
      if (letterViewCard == null) {
        break missingId;
      }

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

      // Argument order must match the constructor exactly. Because localText1, localText2,
      // localText4 and localText5 are all TextViews, a swap between them would not be caught by
      // the compiler.
      return new LetterItemBinding((ConstraintLayout) rootView, letterDate, letterDetail,
          letterLayoutAddress, letterLayoutAddressB, letterNoQuery, letterOrderRemark,
          letterOrderStatus, letterPostNo, letterPostType, letterPrice, letterTextJi,
          letterViewCard, localText1, localText2, localText4, localText5, postImage,
          recipientAddress, recipientName, senderAddress, senderNamePhone);
    }
    // Converts the failing id to its resource name for the message. Only the first missing id is
    // named, because the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
