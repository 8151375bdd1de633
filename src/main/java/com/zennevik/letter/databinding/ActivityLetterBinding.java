/*
 * Wraps the activity_letter layout in an object with typed references to an EditText, a Button and
 * three TextViews. inflate builds the tree from R.layout.activity_letter and passes its root to
 * bind, which searches for five ids in a fixed order and builds an instance only when all are
 * found; the first missing id is reported by resource name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennevik.letter.R;

public final class ActivityLetterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button letterBtnNext;

  @NonNull
  public final EditText letterContent;

  @NonNull
  public final TextView letterTipSave;

  @NonNull
  public final TextView letterTipText;

  @NonNull
  public final TextView text1;

  private ActivityLetterBinding(@NonNull ConstraintLayout rootView, @NonNull Button letterBtnNext,
      @NonNull EditText letterContent, @NonNull TextView letterTipSave,
      @NonNull TextView letterTipText, @NonNull TextView text1) {
    this.rootView = rootView;
    this.letterBtnNext = letterBtnNext;
    this.letterContent = letterContent;
    this.letterTipSave = letterTipSave;
    this.letterTipText = letterTipText;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.activity_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLetterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.letter_btn_next;
      Button letterBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (letterBtnNext == null) {
        break missingId;
      }

      id = R.id.letter_content;
      EditText letterContent = ViewBindings.findChildViewById(rootView, id);
      if (letterContent == null) {
        break missingId;
      }

      id = R.id.letter_tip_save;
      TextView letterTipSave = ViewBindings.findChildViewById(rootView, id);
      if (letterTipSave == null) {
        break missingId;
      }

      id = R.id.letter_tip_text;
      TextView letterTipText = ViewBindings.findChildViewById(rootView, id);
      if (letterTipText == null) {
        break missingId;
      }

      // R.id.text_1 is also looked up by the letter address binding; each bind searches only under
      // its own root, so the shared id does not mix up views between the two layouts.
      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityLetterBinding((ConstraintLayout) rootView, letterBtnNext, letterContent,
          letterTipSave, letterTipText, text1);
    }
    // id holds whichever lookup broke out first; if letter_content is missing, letter_tip_save and
    // the later ids are never searched and the message names letter_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
