/*
 * Binds the fragment_letter layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up ten views by id and passes them, with the root, to the private
 * constructor. Every field is final and set once there, so a binding either holds all ten views or
 * is never created.
 */
package com.zennevik.letter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * The constructor is private, so bind is the only way to get an instance, and a lookup failure
 * there means no object exists.
 */
public final class FragmentLetterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exampleText;

  @NonNull
  public final Button letterBtnBegin;

  @NonNull
  public final RadioGroup letterGroup;

  @NonNull
  public final TextView letterPayTip;

  @NonNull
  public final RadioButton letterRadio1;

  @NonNull
  public final RadioButton letterRadio2;

  @NonNull
  public final TextView letterSendText;

  @NonNull
  public final TextView letterText1;

  @NonNull
  public final TextView letterTip;

  /**
   * letterTitleView is typed as a plain View, so reaching anything beyond View methods needs a
   * cast by the caller.
   */
  @NonNull
  public final View letterTitleView;

  private FragmentLetterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exampleText,
      @NonNull Button letterBtnBegin, @NonNull RadioGroup letterGroup,
      @NonNull TextView letterPayTip, @NonNull RadioButton letterRadio1,
      @NonNull RadioButton letterRadio2, @NonNull TextView letterSendText,
      @NonNull TextView letterText1, @NonNull TextView letterTip, @NonNull View letterTitleView) {
    this.rootView = rootView;
    this.exampleText = exampleText;
    this.letterBtnBegin = letterBtnBegin;
    this.letterGroup = letterGroup;
    this.letterPayTip = letterPayTip;
    this.letterRadio1 = letterRadio1;
    this.letterRadio2 = letterRadio2;
    this.letterSendText = letterSendText;
    this.letterText1 = letterText1;
    this.letterTip = letterTip;
    this.letterTitleView = letterTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false. parent is passed only so
    // LayoutInflater can create layout params that fit it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_letter, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // The one-argument inflate never reaches this because it passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLetterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Ids are checked in the order below, so only the first missing one is reported. If
    // letter_pay_tip and letter_tip are both absent, the message names letter_pay_tip.
    missingId: {
      id = R.id.example_text;
      // The return type is inferred from the variable, so an id found on a view of another class
      // throws ClassCastException here instead of reaching the null check.
      TextView exampleText = ViewBindings.findChildViewById(rootView, id);
      if (exampleText == null) {
        break missingId;
      }

      id = R.id.letter_btn_begin;
      Button letterBtnBegin = ViewBindings.findChildViewById(rootView, id);
      if (letterBtnBegin == null) {
        break missingId;
      }

      id = R.id.letter_group;
      RadioGroup letterGroup = ViewBindings.findChildViewById(rootView, id);
      if (letterGroup == null) {
        break missingId;
      }

      id = R.id.letter_pay_tip;
      TextView letterPayTip = ViewBindings.findChildViewById(rootView, id);
      if (letterPayTip == null) {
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

      id = R.id.letter_send_text;
      TextView letterSendText = ViewBindings.findChildViewById(rootView, id);
      if (letterSendText == null) {
        break missingId;
      }

      id = R.id.letter_text_1;
      TextView letterText1 = ViewBindings.findChildViewById(rootView, id);
      if (letterText1 == null) {
        break missingId;
      }

      id = R.id.letter_tip;
      TextView letterTip = ViewBindings.findChildViewById(rootView, id);
      if (letterTip == null) {
        break missingId;
      }

      id = R.id.letter_title_view;
      View letterTitleView = ViewBindings.findChildViewById(rootView, id);
      if (letterTitleView == null) {
        break missingId;
      }

      // Even after all ten ids are found, this cast throws ClassCastException unless rootView is a
      // ConstraintLayout.
      return new FragmentLetterBinding((ConstraintLayout) rootView, exampleText, letterBtnBegin,
          letterGroup, letterPayTip, letterRadio1, letterRadio2, letterSendText, letterText1,
          letterTip, letterTitleView);
    }
    // Turns the int id into a readable name, e.g. "com.zennevik.letter:id/letter_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
