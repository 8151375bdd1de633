/*
 * Builds a typed handle on the register screen's layout. inflate parses the layout and hands the
 * resulting tree to bind. bind resolves fifteen required child views by id and passes them, with
 * the root, to the private constructor. Whether a caller inflates fresh or binds an already
 * inflated view, both routes end in bind, so every instance holds a non-null reference in each
 * field. The binding stores only references into the live view tree and keeps no other state.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;
import com.zennevik.letter.custom.UnderLineTextView;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; the cast in bind fixes its type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreePrivacy;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnSendCode;

  /**
   * Lookup succeeds only if the view with privacy_text is an UnderLineTextView or a subclass,
   * because the generic result is cast on assignment.
   */
  @NonNull
  public final UnderLineTextView privacyText;

  @NonNull
  public final ImageButton registerBtnBack;

  @NonNull
  public final ImageView registerImg1;

  @NonNull
  public final UnderLineTextView registerText;

  @NonNull
  public final TextView registerText1;

  @NonNull
  public final TextView registerText2;

  @NonNull
  public final TextView registerText3;

  @NonNull
  public final TextView registerText4;

  @NonNull
  public final TextView textHe;

  @NonNull
  public final EditText userAccount;

  @NonNull
  public final EditText userCode;

  @NonNull
  public final EditText userPassword;

  /**
   * Being private, it is reached only from bind, which has already null-checked every argument; it
   * just stores the references.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreePrivacy, @NonNull Button btnRegister, @NonNull Button btnSendCode,
      @NonNull UnderLineTextView privacyText, @NonNull ImageButton registerBtnBack,
      @NonNull ImageView registerImg1, @NonNull UnderLineTextView registerText,
      @NonNull TextView registerText1, @NonNull TextView registerText2,
      @NonNull TextView registerText3, @NonNull TextView registerText4, @NonNull TextView textHe,
      @NonNull EditText userAccount, @NonNull EditText userCode, @NonNull EditText userPassword) {
    this.rootView = rootView;
    this.agreePrivacy = agreePrivacy;
    this.btnRegister = btnRegister;
    this.btnSendCode = btnSendCode;
    this.privacyText = privacyText;
    this.registerBtnBack = registerBtnBack;
    this.registerImg1 = registerImg1;
    this.registerText = registerText;
    this.registerText1 = registerText1;
    this.registerText2 = registerText2;
    this.registerText3 = registerText3;
    this.registerText4 = registerText4;
    this.textHe = textHe;
    this.userAccount = userAccount;
    this.userCode = userCode;
    this.userPassword = userPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so layout
    // attributes on the layout file's root element are not applied; use the three-argument form
    // when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is
    // always left to the explicit addView below, so the value handed to bind is the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.agree_privacy;
      // findChildViewById searches below rootView by id and its generic result is cast to CheckBox
      // here, so a view with this id but another class fails with ClassCastException instead of
      // reaching the missing-view path.
      CheckBox agreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (agreePrivacy == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      UnderLineTextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.register_btn_back;
      ImageButton registerBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (registerBtnBack == null) {
        break missingId;
      }

      id = R.id.register_img_1;
      ImageView registerImg1 = ViewBindings.findChildViewById(rootView, id);
      if (registerImg1 == null) {
        break missingId;
      }

      id = R.id.register_text;
      UnderLineTextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.register_text_1;
      TextView registerText1 = ViewBindings.findChildViewById(rootView, id);
      if (registerText1 == null) {
        break missingId;
      }

      id = R.id.register_text_2;
      TextView registerText2 = ViewBindings.findChildViewById(rootView, id);
      if (registerText2 == null) {
        break missingId;
      }

      id = R.id.register_text_3;
      TextView registerText3 = ViewBindings.findChildViewById(rootView, id);
      if (registerText3 == null) {
        break missingId;
      }

      id = R.id.register_text_4;
      TextView registerText4 = ViewBindings.findChildViewById(rootView, id);
      if (registerText4 == null) {
        break missingId;
      }

      id = R.id.text_he;
      TextView textHe = ViewBindings.findChildViewById(rootView, id);
      if (textHe == null) {
        break missingId;
      }

      id = R.id.user_account;
      EditText userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.user_code;
      EditText userCode = ViewBindings.findChildViewById(rootView, id);
      if (userCode == null) {
        break missingId;
      }

      id = R.id.user_password;
      EditText userPassword = ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException even when all fifteen children were found.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, agreePrivacy, btnRegister,
          btnSendCode, privacyText, registerBtnBack, registerImg1, registerText, registerText1,
          registerText2, registerText3, registerText4, textHe, userAccount, userCode,
          userPassword);
    }
    // getResourceName yields "package:id/entry", e.g. "com.zennevik.letter:id/user_code" when
    // user_code is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, when id still holds the last lookup tried. Because lookups run
    // in declaration order, if both btn_register and user_code are missing, the message names
    // btn_register.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
