/*
 * Binds the settings layout to twenty typed fields. inflate parses the layout and passes the root
 * to bind, which fetches each child by id in a fixed order and throws at the first one that is
 * absent. Only a complete set reaches the private constructor, so a live instance never holds a
 * null field, and every field points into the tree returned by getRoot. Several fields are typed
 * as plain View, so their lookups accept a view of any class, while the ImageView, ImageButton and
 * TextView fields also require a matching class.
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

import com.zennevik.letter.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView setImg1;

  @NonNull
  public final ImageView setImg2;

  @NonNull
  public final ImageView setImg3;

  @NonNull
  public final ImageView setImg4;

  @NonNull
  public final ImageView setImg5;

  @NonNull
  public final ImageView setImg6;

  /**
   * Typed as View, so any class the layout uses for set_line_1 is accepted; bind checks only that
   * it exists.
   */
  @NonNull
  public final View setLine1;

  @NonNull
  public final View setLine2;

  @NonNull
  public final View setLine3;

  @NonNull
  public final View setLine4;

  @NonNull
  public final View setLine5;

  @NonNull
  public final View setLine6;

  @NonNull
  public final ImageButton settingBtnBack;

  /**
   * Like the set_line fields, this is a plain View, so bind checks only that setting_title exists,
   * not its class.
   */
  @NonNull
  public final View settingTitle;

  @NonNull
  public final TextView textAbout;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textFeedback;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textSample;

  @NonNull
  public final TextView textZhuxiao;

  /**
   * Private; every instance comes from bind with all twenty views already found.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView setImg1,
      @NonNull ImageView setImg2, @NonNull ImageView setImg3, @NonNull ImageView setImg4,
      @NonNull ImageView setImg5, @NonNull ImageView setImg6, @NonNull View setLine1,
      @NonNull View setLine2, @NonNull View setLine3, @NonNull View setLine4, @NonNull View setLine5,
      @NonNull View setLine6, @NonNull ImageButton settingBtnBack, @NonNull View settingTitle,
      @NonNull TextView textAbout, @NonNull TextView textAddress, @NonNull TextView textFeedback,
      @NonNull TextView textPrivacy, @NonNull TextView textSample, @NonNull TextView textZhuxiao) {
    this.rootView = rootView;
    this.setImg1 = setImg1;
    this.setImg2 = setImg2;
    this.setImg3 = setImg3;
    this.setImg4 = setImg4;
    this.setImg5 = setImg5;
    this.setImg6 = setImg6;
    this.setLine1 = setLine1;
    this.setLine2 = setLine2;
    this.setLine3 = setLine3;
    this.setLine4 = setLine4;
    this.setLine5 = setLine5;
    this.setLine6 = setLine6;
    this.settingBtnBack = settingBtnBack;
    this.settingTitle = settingTitle;
    this.textAbout = textAbout;
    this.textAddress = textAddress;
    this.textFeedback = textFeedback;
    this.textPrivacy = textPrivacy;
    this.textSample = textSample;
    this.textZhuxiao = textZhuxiao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which already contains every bound view.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from that parent
    // while keeping the return value the root itself; the explicit addView then handles attaching.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.set_img_1;
      // The assignment casts the generic result to ImageView, so a view of another class under
      // set_img_1 throws ClassCastException rather than reaching the missing-view path.
      ImageView setImg1 = ViewBindings.findChildViewById(rootView, id);
      if (setImg1 == null) {
        break missingId;
      }

      id = R.id.set_img_2;
      ImageView setImg2 = ViewBindings.findChildViewById(rootView, id);
      if (setImg2 == null) {
        break missingId;
      }

      id = R.id.set_img_3;
      ImageView setImg3 = ViewBindings.findChildViewById(rootView, id);
      if (setImg3 == null) {
        break missingId;
      }

      id = R.id.set_img_4;
      ImageView setImg4 = ViewBindings.findChildViewById(rootView, id);
      if (setImg4 == null) {
        break missingId;
      }

      id = R.id.set_img_5;
      ImageView setImg5 = ViewBindings.findChildViewById(rootView, id);
      if (setImg5 == null) {
        break missingId;
      }

      id = R.id.set_img_6;
      ImageView setImg6 = ViewBindings.findChildViewById(rootView, id);
      if (setImg6 == null) {
        break missingId;
      }

      id = R.id.set_line_1;
      // Unlike the image lookups above, this one has no class constraint: any view with set_line_1
      // satisfies it.
      View setLine1 = ViewBindings.findChildViewById(rootView, id);
      if (setLine1 == null) {
        break missingId;
      }

      id = R.id.set_line_2;
      View setLine2 = ViewBindings.findChildViewById(rootView, id);
      if (setLine2 == null) {
        break missingId;
      }

      id = R.id.set_line_3;
      View setLine3 = ViewBindings.findChildViewById(rootView, id);
      if (setLine3 == null) {
        break missingId;
      }

      id = R.id.set_line_4;
      View setLine4 = ViewBindings.findChildViewById(rootView, id);
      if (setLine4 == null) {
        break missingId;
      }

      id = R.id.set_line_5;
      View setLine5 = ViewBindings.findChildViewById(rootView, id);
      if (setLine5 == null) {
        break missingId;
      }

      id = R.id.set_line_6;
      View setLine6 = ViewBindings.findChildViewById(rootView, id);
      if (setLine6 == null) {
        break missingId;
      }

      id = R.id.setting_btn_back;
      ImageButton settingBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (settingBtnBack == null) {
        break missingId;
      }

      id = R.id.setting_title;
      View settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.text_about;
      TextView textAbout = ViewBindings.findChildViewById(rootView, id);
      if (textAbout == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_feedback;
      TextView textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.text_sample;
      TextView textSample = ViewBindings.findChildViewById(rootView, id);
      if (textSample == null) {
        break missingId;
      }

      // Last lookup in the chain; its id appears in the error only if the other nineteen were
      // found.
      id = R.id.text_zhuxiao;
      TextView textZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (textZhuxiao == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition of bind, and it is checked only
      // after all twenty lookups pass.
      return new ActivitySettingBinding((ConstraintLayout) rootView, setImg1, setImg2, setImg3,
          setImg4, setImg5, setImg6, setLine1, setLine2, setLine3, setLine4, setLine5, setLine6,
          settingBtnBack, settingTitle, textAbout, textAddress, textFeedback, textPrivacy,
          textSample, textZhuxiao);
    }
    // Produces text such as "com.zennevik.letter:id/text_about" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so the method declares no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
