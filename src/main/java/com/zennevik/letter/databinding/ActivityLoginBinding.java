/*
 * Binds the login screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_login and hands it to bind; bind can also be called directly on a tree that
 * already exists. bind looks up sixteen child views by id and passes them, with the root, to the
 * private constructor. Each field is final and set once, so the binding keeps pointing at the tree
 * it was built from. If any of the sixteen ids cannot be found, bind throws instead of returning a
 * partly filled binding.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reachable only through getRoot; bind casts the view
   * it is given to ConstraintLayout, so a layout with any other root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreePrivacy;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageButton customBtnBack;

  @NonNull
  public final ImageView loginImg1;

  @NonNull
  public final TextView loginText1;

  @NonNull
  public final TextView loginText2;

  @NonNull
  public final TextView loginText3;

  @NonNull
  public final TextView loginText4;

  @NonNull
  public final ImageView loginWx;

  @NonNull
  public final UnderLineTextView privacyText;

  @NonNull
  public final UnderLineTextView registerText;

  @NonNull
  public final TextView textHe;

  @NonNull
  public final EditText userAccount;

  @NonNull
  public final EditText userPassword;

  @NonNull
  public final UnderLineTextView userRegisterText;

  @NonNull
  public final UnderLineTextView userRepwdText;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null before calling it.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreePrivacy,
      @NonNull Button btnLogin, @NonNull ImageButton customBtnBack, @NonNull ImageView loginImg1,
      @NonNull TextView loginText1, @NonNull TextView loginText2, @NonNull TextView loginText3,
      @NonNull TextView loginText4, @NonNull ImageView loginWx,
      @NonNull UnderLineTextView privacyText, @NonNull UnderLineTextView registerText,
      @NonNull TextView textHe, @NonNull EditText userAccount, @NonNull EditText userPassword,
      @NonNull UnderLineTextView userRegisterText, @NonNull UnderLineTextView userRepwdText) {
    this.rootView = rootView;
    this.agreePrivacy = agreePrivacy;
    this.btnLogin = btnLogin;
    this.customBtnBack = customBtnBack;
    this.loginImg1 = loginImg1;
    this.loginText1 = loginText1;
    this.loginText2 = loginText2;
    this.loginText3 = loginText3;
    this.loginText4 = loginText4;
    this.loginWx = loginWx;
    this.privacyText = privacyText;
    this.registerText = registerText;
    this.textHe = textHe;
    this.userAccount = userAccount;
    this.userPassword = userPassword;
    this.userRegisterText = userRegisterText;
    this.userRepwdText = userRepwdText;
  }

  /**
   * Returns the same root that bind received, which lets a screen pass it to setContentView after
   * inflating.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent; parent only supplies layout params, and the root is added by
    // hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: a full run returns from inside it, so control reaches the code after it only
    // through a break, with id holding the lookup that failed.
    missingId: {
      // Lookups run in field order, starting with agree_privacy. When several views are missing,
      // only the first one in this order is reported; for example, if both login_text_2 and
      // user_password are absent, only login_text_2 is named.
      id = R.id.agree_privacy;
      CheckBox agreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (agreePrivacy == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.custom_btn_back;
      ImageButton customBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (customBtnBack == null) {
        break missingId;
      }

      id = R.id.login_img_1;
      ImageView loginImg1 = ViewBindings.findChildViewById(rootView, id);
      if (loginImg1 == null) {
        break missingId;
      }

      id = R.id.login_text_1;
      TextView loginText1 = ViewBindings.findChildViewById(rootView, id);
      if (loginText1 == null) {
        break missingId;
      }

      id = R.id.login_text_2;
      TextView loginText2 = ViewBindings.findChildViewById(rootView, id);
      if (loginText2 == null) {
        break missingId;
      }

      id = R.id.login_text_3;
      TextView loginText3 = ViewBindings.findChildViewById(rootView, id);
      if (loginText3 == null) {
        break missingId;
      }

      id = R.id.login_text_4;
      TextView loginText4 = ViewBindings.findChildViewById(rootView, id);
      if (loginText4 == null) {
        break missingId;
      }

      id = R.id.login_wx;
      ImageView loginWx = ViewBindings.findChildViewById(rootView, id);
      if (loginWx == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      UnderLineTextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.register_text;
      UnderLineTextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) {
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

      id = R.id.user_password;
      EditText userPassword = ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      id = R.id.user_register_text;
      UnderLineTextView userRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (userRegisterText == null) {
        break missingId;
      }

      id = R.id.user_repwd_text;
      UnderLineTextView userRepwdText = ViewBindings.findChildViewById(rootView, id);
      if (userRepwdText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ActivityLoginBinding((ConstraintLayout) rootView, agreePrivacy, btnLogin,
          customBtnBack, loginImg1, loginText1, loginText2, loginText3, loginText4, loginWx,
          privacyText, registerText, textHe, userAccount, userPassword, userRegisterText,
          userRepwdText);
    }
    // getResourceName turns the int id back into its package:id/name form, so a missing btn_login
    // gives a message ending in :id/btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
