/*
 * Binds the activity_test layout. The inflate overloads build the tree and pass its root to bind,
 * which finds a TextView and an EditText by ID and stores them with the root in final fields. A
 * missing view makes bind throw a NullPointerException naming the absent ID.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loginText2;

  @NonNull
  public final EditText userAccount;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loginText2,
      @NonNull EditText userAccount) {
    this.rootView = rootView;
    this.loginText2 = loginText2;
    this.userAccount = userAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. Attaching
    // happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found. For
    // example, if only user_account is missing, the message names user_account, not login_text_2.
    missingId: {
      id = R.id.login_text_2;
      TextView loginText2 = ViewBindings.findChildViewById(rootView, id);
      if (loginText2 == null) {
        break missingId;
      }

      id = R.id.user_account;
      EditText userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the root is not a ConstraintLayout.
      return new ActivityTestBinding((ConstraintLayout) rootView, loginText2, userAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
