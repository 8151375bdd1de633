/*
 * Wraps the password-reset layout in a typed handle. Either inflate parses the layout and forwards
 * the root to bind, or a caller passes an already inflated root to bind directly. bind looks up
 * thirteen views by id and stops at the first absent one; only when all are present does it call
 * the private constructor with them and the root. Each field therefore refers to a view inside the
 * same tree that getRoot returns, and no field is ever null.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityResetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRepwd;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final ImageButton repwdBtnBack;

  @NonNull
  public final ImageView repwdImg1;

  @NonNull
  public final TextView repwdText1;

  @NonNull
  public final TextView repwdText2;

  @NonNull
  public final TextView repwdText3;

  @NonNull
  public final TextView repwdText4;

  @NonNull
  public final TextView repwdText5;

  @NonNull
  public final EditText userAccount;

  @NonNull
  public final EditText userCode;

  @NonNull
  public final EditText userPassword;

  @NonNull
  public final EditText userPasswordConfirm;

  /**
   * Reachable only from bind, after every argument has passed its null check; it stores the
   * references without touching the views.
   */
  private ActivityResetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRepwd,
      @NonNull Button btnSendCode, @NonNull ImageButton repwdBtnBack,
      @NonNull ImageView repwdImg1, @NonNull TextView repwdText1, @NonNull TextView repwdText2,
      @NonNull TextView repwdText3, @NonNull TextView repwdText4, @NonNull TextView repwdText5,
      @NonNull EditText userAccount, @NonNull EditText userCode, @NonNull EditText userPassword,
      @NonNull EditText userPasswordConfirm) {
    this.rootView = rootView;
    this.btnRepwd = btnRepwd;
    this.btnSendCode = btnSendCode;
    this.repwdBtnBack = repwdBtnBack;
    this.repwdImg1 = repwdImg1;
    this.repwdText1 = repwdText1;
    this.repwdText2 = repwdText2;
    this.repwdText3 = repwdText3;
    this.repwdText4 = repwdText4;
    this.repwdText5 = repwdText5;
    this.userAccount = userAccount;
    this.userCode = userCode;
    this.userPassword = userPassword;
    this.userPasswordConfirm = userPasswordConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root that bind received, unchanged.
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater generates no layout parameters
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attaching is requested, addView does it afterwards,
    // so the value passed to bind is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent ends in a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.btn_repwd;
      // The cast on assignment checks the declared type Button, so a non-Button view carrying
      // btn_repwd throws ClassCastException rather than the missing-view error.
      Button btnRepwd = ViewBindings.findChildViewById(rootView, id);
      if (btnRepwd == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.repwd_btn_back;
      ImageButton repwdBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (repwdBtnBack == null) {
        break missingId;
      }

      id = R.id.repwd_img_1;
      ImageView repwdImg1 = ViewBindings.findChildViewById(rootView, id);
      if (repwdImg1 == null) {
        break missingId;
      }

      id = R.id.repwd_text_1;
      TextView repwdText1 = ViewBindings.findChildViewById(rootView, id);
      if (repwdText1 == null) {
        break missingId;
      }

      id = R.id.repwd_text_2;
      TextView repwdText2 = ViewBindings.findChildViewById(rootView, id);
      if (repwdText2 == null) {
        break missingId;
      }

      id = R.id.repwd_text_3;
      TextView repwdText3 = ViewBindings.findChildViewById(rootView, id);
      if (repwdText3 == null) {
        break missingId;
      }

      id = R.id.repwd_text_4;
      TextView repwdText4 = ViewBindings.findChildViewById(rootView, id);
      if (repwdText4 == null) {
        break missingId;
      }

      id = R.id.repwd_text_5;
      TextView repwdText5 = ViewBindings.findChildViewById(rootView, id);
      if (repwdText5 == null) {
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

      // Checked last, so it is named in the error only when the other twelve views were all found.
      id = R.id.user_password_confirm;
      EditText userPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordConfirm == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups have succeeded.
      return new ActivityResetPwdBinding((ConstraintLayout) rootView, btnRepwd, btnSendCode,
          repwdBtnBack, repwdImg1, repwdText1, repwdText2, repwdText3, repwdText4, repwdText5,
          userAccount, userCode, userPassword, userPasswordConfirm);
    }
    // Example message: "Missing required view with ID: com.zennevik.letter:id/user_code".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException even though nothing was dereferenced; its
    // message carries the resource name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
