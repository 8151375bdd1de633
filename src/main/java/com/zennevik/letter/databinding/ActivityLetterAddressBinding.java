/*
 * Wraps the activity_letter_address layout in an object with typed, final references to 31 child
 * views: five ConstraintLayout containers, fourteen TextViews, seven EditTexts, one RadioGroup
 * with three RadioButtons, and one Button. inflate builds the tree from
 * R.layout.activity_letter_address and passes the root to bind. bind looks up every id in the same
 * order as the fields, stops at the first one it cannot find and throws with that id's resource
 * name. Only when all 31 are found does it call the private constructor, so every public field of
 * an instance is non-null and stays fixed for its lifetime.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

/**
 * A view binding class for the layout: {@code activity_letter_address}
 */
public final class ActivityLetterAddressBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five ConstraintLayout fields, from here through adSenderLayout, are looked up under the
   * same root as the other views, so they are read directly rather than through each other.
   */
  @NonNull
  public final ConstraintLayout adAmountLayout;

  @NonNull
  public final ConstraintLayout adPostLayout;

  @NonNull
  public final ConstraintLayout adRecipientLayout;

  @NonNull
  public final ConstraintLayout adRemarkLayout;

  @NonNull
  public final ConstraintLayout adSenderLayout;

  @NonNull
  public final TextView adText1;

  @NonNull
  public final TextView adText7;

  @NonNull
  public final Button letterBtnConfirm;

  /**
   * The three RadioButtons are found by their own ids from the root, not through postGroup, so
   * bind succeeding shows only that each id exists somewhere under the root, not that they sit
   * inside that group.
   */
  @NonNull
  public final RadioButton letterRadio1;

  @NonNull
  public final RadioButton letterRadio2;

  @NonNull
  public final RadioButton letterRadio3;

  /**
   * RadioGroup holding the selectable options; its checked id reflects whichever RadioButton child
   * is selected.
   */
  @NonNull
  public final RadioGroup postGroup;

  /**
   * One of seven EditText fields; together with the recipient and sender fields below they are the
   * user-editable inputs in this binding.
   */
  @NonNull
  public final EditText remarkText;

  @NonNull
  public final TextView tTextBeizhu;

  @NonNull
  public final TextView tTextHeji;

  @NonNull
  public final TextView tTextShangpin;

  @NonNull
  public final TextView tTextXinjian;

  @NonNull
  public final TextView tTextYouji;

  @NonNull
  public final TextView tTextZhaopian;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  /**
   * The recipient and sender EditTexts come in matching triples of address, name and phone.
   */
  @NonNull
  public final EditText textRecipientAddress;

  @NonNull
  public final EditText textRecipientName;

  @NonNull
  public final EditText textRecipientPhone;

  @NonNull
  public final EditText textSenderAddress;

  @NonNull
  public final EditText textSenderName;

  @NonNull
  public final EditText textSenderPhone;

  /**
   * Private so that only bind can create an instance, which keeps the rule that every field was
   * found before construction; the parameter order must match the argument order in bind.
   */
  private ActivityLetterAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adAmountLayout, @NonNull ConstraintLayout adPostLayout,
      @NonNull ConstraintLayout adRecipientLayout, @NonNull ConstraintLayout adRemarkLayout,
      @NonNull ConstraintLayout adSenderLayout, @NonNull TextView adText1,
      @NonNull TextView adText7, @NonNull Button letterBtnConfirm,
      @NonNull RadioButton letterRadio1, @NonNull RadioButton letterRadio2,
      @NonNull RadioButton letterRadio3, @NonNull RadioGroup postGroup,
      @NonNull EditText remarkText, @NonNull TextView tTextBeizhu, @NonNull TextView tTextHeji,
      @NonNull TextView tTextShangpin, @NonNull TextView tTextXinjian, @NonNull TextView tTextYouji,
      @NonNull TextView tTextZhaopian, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull EditText textRecipientAddress,
      @NonNull EditText textRecipientName, @NonNull EditText textRecipientPhone,
      @NonNull EditText textSenderAddress, @NonNull EditText textSenderName,
      @NonNull EditText textSenderPhone) {
    this.rootView = rootView;
    this.adAmountLayout = adAmountLayout;
    this.adPostLayout = adPostLayout;
    this.adRecipientLayout = adRecipientLayout;
    this.adRemarkLayout = adRemarkLayout;
    this.adSenderLayout = adSenderLayout;
    this.adText1 = adText1;
    this.adText7 = adText7;
    this.letterBtnConfirm = letterBtnConfirm;
    this.letterRadio1 = letterRadio1;
    this.letterRadio2 = letterRadio2;
    this.letterRadio3 = letterRadio3;
    this.postGroup = postGroup;
    this.remarkText = remarkText;
    this.tTextBeizhu = tTextBeizhu;
    this.tTextHeji = tTextHeji;
    this.tTextShangpin = tTextShangpin;
    this.tTextXinjian = tTextXinjian;
    this.tTextYouji = tTextYouji;
    this.tTextZhaopian = tTextZhaopian;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.textRecipientAddress = textRecipientAddress;
    this.textRecipientName = textRecipientName;
    this.textRecipientPhone = textRecipientPhone;
    this.textSenderAddress = textSenderAddress;
    this.textSenderName = textSenderName;
    this.textSenderPhone = textSenderPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityLetterAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLetterAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout params; the manual addView
    // below then attaches, which means attachToParent true with a null parent fails with a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_letter_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout missing any required id fails here at inflation
    // time rather than later on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityLetterAddressBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the error code below with id still set to
    // the id that failed, skipping the remaining lookups.
    missingId: {
      id = R.id.ad_amount_layout;
      // findChildViewById is generic, so the assignment casts the result to the local's type; a
      // view that has this id but a different class throws ClassCastException here instead of
      // reaching the missing-view path.
      ConstraintLayout adAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (adAmountLayout == null) {
        break missingId;
      }

      id = R.id.ad_post_layout;
      ConstraintLayout adPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (adPostLayout == null) {
        break missingId;
      }

      id = R.id.ad_recipient_layout;
      ConstraintLayout adRecipientLayout = ViewBindings.findChildViewById(rootView, id);
      if (adRecipientLayout == null) {
        break missingId;
      }

      id = R.id.ad_remark_layout;
      ConstraintLayout adRemarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (adRemarkLayout == null) {
        break missingId;
      }

      id = R.id.ad_sender_layout;
      ConstraintLayout adSenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (adSenderLayout == null) {
        break missingId;
      }

      id = R.id.ad_text_1;
      TextView adText1 = ViewBindings.findChildViewById(rootView, id);
      if (adText1 == null) {
        break missingId;
      }

      id = R.id.ad_text_7;
      TextView adText7 = ViewBindings.findChildViewById(rootView, id);
      if (adText7 == null) {
        break missingId;
      }

      id = R.id.letter_btn_confirm;
      Button letterBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (letterBtnConfirm == null) {
        break missingId;
      }

      id = R.id.letter_radio_1;
      RadioButton letterRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (letterRadio1 == null) {
        break missingId;
      }

      id = R.id.letter_radio_2;
      RadioButton letterRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (letterRadio2 == null) {
        break missingId;
      }

      id = R.id.letter_radio_3;
      RadioButton letterRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (letterRadio3 == null) {
        break missingId;
      }

      // Looked up after the three radio buttons; if a radio button id is missing, the message
      // names that button and postGroup is never searched.
      id = R.id.post_group;
      RadioGroup postGroup = ViewBindings.findChildViewById(rootView, id);
      if (postGroup == null) {
        break missingId;
      }

      id = R.id.remark_text;
      EditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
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

      id = R.id.t_text_zhaopian;
      TextView tTextZhaopian = ViewBindings.findChildViewById(rootView, id);
      if (tTextZhaopian == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text_6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      // The recipient EditTexts are searched in alphabetical order of id (address, name, phone),
      // matching the field order, not in the order they may appear on screen.
      id = R.id.text_recipient_address;
      EditText textRecipientAddress = ViewBindings.findChildViewById(rootView, id);
      if (textRecipientAddress == null) {
        break missingId;
      }

      id = R.id.text_recipient_name;
      EditText textRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipientName == null) {
        break missingId;
      }

      id = R.id.text_recipient_phone;
      EditText textRecipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (textRecipientPhone == null) {
        break missingId;
      }

      id = R.id.text_sender_address;
      EditText textSenderAddress = ViewBindings.findChildViewById(rootView, id);
      if (textSenderAddress == null) {
        break missingId;
      }

      id = R.id.text_sender_name;
      EditText textSenderName = ViewBindings.findChildViewById(rootView, id);
      if (textSenderName == null) {
        break missingId;
      }

      id = R.id.text_sender_phone;
      EditText textSenderPhone = ViewBindings.findChildViewById(rootView, id);
      if (textSenderPhone == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all 31 lookups have
      // succeeded, so a root of another type still gets the missing-view check first.
      return new ActivityLetterAddressBinding((ConstraintLayout) rootView, adAmountLayout,
          adPostLayout, adRecipientLayout, adRemarkLayout, adSenderLayout, adText1, adText7,
          letterBtnConfirm, letterRadio1, letterRadio2, letterRadio3, postGroup, remarkText,
          tTextBeizhu, tTextHeji, tTextShangpin, tTextXinjian, tTextYouji, tTextZhaopian, text1,
          text2, text3, text4, text5, text6, textRecipientAddress, textRecipientName,
          textRecipientPhone, textSenderAddress, textSenderName, textSenderPhone);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable; for example a missing remark_text gives a name ending in id/remark_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name; no partial binding is returned, so
    // callers either get all views or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
