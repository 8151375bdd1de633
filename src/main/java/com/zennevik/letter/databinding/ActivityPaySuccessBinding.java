/*
 * Binds the payment-success layout to typed fields. inflate builds the tree from
 * R.layout.activity_pay_success, and bind finds the back button, the home link (an
 * UnderLineTextView) and a tip text view by id. It stores them with the root. All three are
 * required, and the first one missing ends bind with an exception that names its resource.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;
import com.zennevik.letter.custom.UnderLineTextView;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton payBtnBack;

  @NonNull
  public final UnderLineTextView payBtnHome;

  @NonNull
  public final TextView payTip;

  private ActivityPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton payBtnBack, @NonNull UnderLineTextView payBtnHome,
      @NonNull TextView payTip) {
    this.rootView = rootView;
    this.payBtnBack = payBtnBack;
    this.payBtnHome = payBtnHome;
    this.payTip = payTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, is returned; a true
    // attachToParent then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks pay_btn_back, then pay_btn_home, then pay_tip; id keeps the last id tried, which
    // after a break is the missing one.
    missingId: {
      id = R.id.pay_btn_back;
      ImageButton payBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (payBtnBack == null) {
        break missingId;
      }

      id = R.id.pay_btn_home;
      UnderLineTextView payBtnHome = ViewBindings.findChildViewById(rootView, id);
      if (payBtnHome == null) {
        break missingId;
      }

      id = R.id.pay_tip;
      TextView payTip = ViewBindings.findChildViewById(rootView, id);
      if (payTip == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityPaySuccessBinding((ConstraintLayout) rootView, payBtnBack, payBtnHome,
          payTip);
    }
    // Builds the message from the full resource name, e.g. ending in :id/pay_tip if only the tip
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
