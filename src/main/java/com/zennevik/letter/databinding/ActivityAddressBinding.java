/*
 * Binds the activity_address layout to typed fields under a ConstraintLayout root: a save button,
 * a NestedScrollView, six TextViews, and six EditTexts for the sender's and the recipient's name,
 * phone and address. Both inflate overloads end in bind, which checks fourteen child ids in a
 * fixed order and builds the binding only when every one is found. The first absent id stops the
 * search and becomes a NullPointerException carrying its resource name, so a returned binding
 * never has a null field.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final NestedScrollView scroll1;

  /**
   * Named from the ids text_1 through text_6: view binding drops each underscore and capitalizes
   * the letter after it, so text_1 becomes text1.
   */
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
   * The sender and recipient inputs come in three pairs (address, name, phone). The binding only
   * exposes the EditText objects and never reads or checks their text.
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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAddressBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull NestedScrollView scroll1, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull EditText textRecipientAddress,
      @NonNull EditText textRecipientName, @NonNull EditText textRecipientPhone,
      @NonNull EditText textSenderAddress, @NonNull EditText textSenderName,
      @NonNull EditText textSenderPhone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.scroll1 = scroll1;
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
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout_width and layout_height have no parent
    // to resolve against. Callers that need them should use the three-argument overload with a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is done by addView below, so bind always receives the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the missing view, which
    // skips the constructor call.
    missingId: {
      // Checks run from btn_save to text_sender_phone, and only the first missing view in this
      // order is reported. For example, if btn_save and text_1 are both missing, the message names
      // btn_save.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.scroll_1;
      NestedScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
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

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityAddressBinding((ConstraintLayout) rootView, btnSave, scroll1, text1, text2,
          text3, text4, text5, text6, textRecipientAddress, textRecipientName, textRecipientPhone,
          textSenderAddress, textSenderName, textSenderPhone);
    }
    // getResourceName returns the package:type/entry form, so a missing text_3 gives a message
    // ending in com.zennevik.letter:id/text_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
