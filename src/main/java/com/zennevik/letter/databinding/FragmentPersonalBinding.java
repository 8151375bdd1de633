/*
 * Binds the fragment_personal layout to twenty-two typed fields. inflate creates the view tree
 * from that layout and passes its root to bind. bind finds each view by id in a fixed order and,
 * once all are present, hands them to the private constructor. If any id is absent, bind throws a
 * NullPointerException naming that id, so a half-filled binding cannot exist. getRoot returns the
 * ConstraintLayout that bind received, and callers read the public final fields to reach single
 * views without repeated lookups.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zennevik.letter.R;
import com.zennevik.letter.view.BasicListView;

/**
 * Instances exist only through bind because the constructor is private. Each field is assigned
 * once and never changes afterwards.
 */
public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnKefu;

  @NonNull
  public final ImageButton btnLogout;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final ImageButton btnToLogin;

  /**
   * infoImage uses RoundedImageView from the roundedimageview library, so the layout must declare
   * that exact class under info_image, or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView infoImage;

  @NonNull
  public final TextView infoTextDaifu;

  /**
   * infoTextDaifuB, infoTextQuanbuB, infoTextYifuB, infoViewLine and personalTitle are held as
   * plain View, so any subclass declared in the layout satisfies bind, but callers get only View
   * methods.
   */
  @NonNull
  public final View infoTextDaifuB;

  @NonNull
  public final TextView infoTextQuanbu;

  @NonNull
  public final View infoTextQuanbuB;

  @NonNull
  public final TextView infoTextViewId;

  @NonNull
  public final TextView infoTextViewName;

  @NonNull
  public final TextView infoTextYifu;

  @NonNull
  public final View infoTextYifuB;

  @NonNull
  public final View infoViewLine;

  /**
   * letterListView is typed as BasicListView. The view under letter_list_view must be that class
   * or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final BasicListView letterListView;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataTip;

  @NonNull
  public final TextView noDataTip2;

  @NonNull
  public final View personalTitle;

  @NonNull
  public final TextView textLogout;

  @NonNull
  public final TextView textToLogin;

  @NonNull
  public final TextView textWxkefu;

  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnKefu, @NonNull ImageButton btnLogout,
      @NonNull ImageButton btnSetting, @NonNull ImageButton btnToLogin,
      @NonNull RoundedImageView infoImage, @NonNull TextView infoTextDaifu,
      @NonNull View infoTextDaifuB, @NonNull TextView infoTextQuanbu,
      @NonNull View infoTextQuanbuB, @NonNull TextView infoTextViewId,
      @NonNull TextView infoTextViewName, @NonNull TextView infoTextYifu,
      @NonNull View infoTextYifuB, @NonNull View infoViewLine,
      @NonNull BasicListView letterListView, @NonNull ImageView noDataImage,
      @NonNull TextView noDataTip, @NonNull TextView noDataTip2, @NonNull View personalTitle,
      @NonNull TextView textLogout, @NonNull TextView textToLogin, @NonNull TextView textWxkefu) {
    this.rootView = rootView;
    this.btnKefu = btnKefu;
    this.btnLogout = btnLogout;
    this.btnSetting = btnSetting;
    this.btnToLogin = btnToLogin;
    this.infoImage = infoImage;
    this.infoTextDaifu = infoTextDaifu;
    this.infoTextDaifuB = infoTextDaifuB;
    this.infoTextQuanbu = infoTextQuanbu;
    this.infoTextQuanbuB = infoTextQuanbuB;
    this.infoTextViewId = infoTextViewId;
    this.infoTextViewName = infoTextViewName;
    this.infoTextYifu = infoTextYifu;
    this.infoTextYifuB = infoTextYifuB;
    this.infoViewLine = infoViewLine;
    this.letterListView = letterListView;
    this.noDataImage = noDataImage;
    this.noDataTip = noDataTip;
    this.noDataTip2 = noDataTip2;
    this.personalTitle = personalTitle;
    this.textLogout = textLogout;
    this.textToLogin = textToLogin;
    this.textWxkefu = textWxkefu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params derived from a
    // parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent serves only to shape the root's layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still throws even though root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Ids are checked from btn_kefu down to text_wxkefu. If both no_data_tip and text_logout are
    // missing, the message names no_data_tip, since it is reached first.
    missingId: {
      id = R.id.btn_kefu;
      // The variable's declared type decides the cast. A view found under btn_kefu that is not an
      // ImageButton throws ClassCastException on this line, not at the null check.
      ImageButton btnKefu = ViewBindings.findChildViewById(rootView, id);
      if (btnKefu == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      ImageButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_to_login;
      ImageButton btnToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToLogin == null) {
        break missingId;
      }

      id = R.id.info_image;
      RoundedImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.info_text_daifu;
      TextView infoTextDaifu = ViewBindings.findChildViewById(rootView, id);
      if (infoTextDaifu == null) {
        break missingId;
      }

      id = R.id.info_text_daifu_b;
      View infoTextDaifuB = ViewBindings.findChildViewById(rootView, id);
      if (infoTextDaifuB == null) {
        break missingId;
      }

      id = R.id.info_text_quanbu;
      TextView infoTextQuanbu = ViewBindings.findChildViewById(rootView, id);
      if (infoTextQuanbu == null) {
        break missingId;
      }

      id = R.id.info_text_quanbu_b;
      View infoTextQuanbuB = ViewBindings.findChildViewById(rootView, id);
      if (infoTextQuanbuB == null) {
        break missingId;
      }

      id = R.id.info_text_view_id;
      TextView infoTextViewId = ViewBindings.findChildViewById(rootView, id);
      if (infoTextViewId == null) {
        break missingId;
      }

      id = R.id.info_text_view_name;
      TextView infoTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (infoTextViewName == null) {
        break missingId;
      }

      id = R.id.info_text_yifu;
      TextView infoTextYifu = ViewBindings.findChildViewById(rootView, id);
      if (infoTextYifu == null) {
        break missingId;
      }

      id = R.id.info_text_yifu_b;
      View infoTextYifuB = ViewBindings.findChildViewById(rootView, id);
      if (infoTextYifuB == null) {
        break missingId;
      }

      id = R.id.info_view_line;
      View infoViewLine = ViewBindings.findChildViewById(rootView, id);
      if (infoViewLine == null) {
        break missingId;
      }

      id = R.id.letter_list_view;
      BasicListView letterListView = ViewBindings.findChildViewById(rootView, id);
      if (letterListView == null) {
        break missingId;
      }

      id = R.id.no_data_image;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_tip;
      TextView noDataTip = ViewBindings.findChildViewById(rootView, id);
      if (noDataTip == null) {
        break missingId;
      }

      id = R.id.no_data_tip_2;
      TextView noDataTip2 = ViewBindings.findChildViewById(rootView, id);
      if (noDataTip2 == null) {
        break missingId;
      }

      id = R.id.personal_title;
      View personalTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalTitle == null) {
        break missingId;
      }

      id = R.id.text_logout;
      TextView textLogout = ViewBindings.findChildViewById(rootView, id);
      if (textLogout == null) {
        break missingId;
      }

      id = R.id.text_to_login;
      TextView textToLogin = ViewBindings.findChildViewById(rootView, id);
      if (textToLogin == null) {
        break missingId;
      }

      id = R.id.text_wxkefu;
      TextView textWxkefu = ViewBindings.findChildViewById(rootView, id);
      if (textWxkefu == null) {
        break missingId;
      }

      // All twenty-two lookups succeeded. The root must also be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, btnKefu, btnLogout,
          btnSetting, btnToLogin, infoImage, infoTextDaifu, infoTextDaifuB, infoTextQuanbu,
          infoTextQuanbuB, infoTextViewId, infoTextViewName, infoTextYifu, infoTextYifuB,
          infoViewLine, letterListView, noDataImage, noDataTip, noDataTip2, personalTitle,
          textLogout, textToLogin, textWxkefu);
    }
    // Gives a name such as "com.zennevik.letter:id/btn_kefu" rather than the bare int.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name looked up from the id that
    // stopped the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
