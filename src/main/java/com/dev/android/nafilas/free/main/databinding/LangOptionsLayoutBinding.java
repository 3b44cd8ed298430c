/*
 * Wraps the language-options layout in a holder with typed fields; its root is a radio group
 * holding two radio buttons. inflate creates the view tree and passes it to bind. bind resolves
 * the two buttons by resource ID, reuses the root as the group field, and throws
 * NullPointerException naming the first button it cannot find.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class LangOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbtnLangEn;

  @NonNull
  public final RadioButton rbtnLangFr;

  @NonNull
  public final RadioGroup rgrpLangOptions;

  private LangOptionsLayoutBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbtnLangEn,
      @NonNull RadioButton rbtnLangFr, @NonNull RadioGroup rgrpLangOptions) {
    this.rootView = rootView;
    this.rbtnLangEn = rbtnLangEn;
    this.rbtnLangFr = rbtnLangFr;
    this.rgrpLangOptions = rgrpLangOptions;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LangOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to generate the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lang_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangOptionsLayoutBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.rbtn_lang_en;
      RadioButton rbtnLangEn = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLangEn == null) {
        break missingId;
      }

      id = R.id.rbtn_lang_fr;
      RadioButton rbtnLangFr = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLangFr == null) {
        break missingId;
      }

      // The group field is the root itself rather than a lookup, so rootView and rgrpLangOptions
      // always reference the same RadioGroup and no ID is checked for it.
      RadioGroup rgrpLangOptions = (RadioGroup) rootView;

      return new LangOptionsLayoutBinding((RadioGroup) rootView, rbtnLangEn, rbtnLangFr,
          rgrpLangOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name of whichever ID was last assigned before the
    // break. For example, if only the second button's lookup fails, it names R.id.rbtn_lang_fr.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
