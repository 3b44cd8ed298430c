/*
 * Binds the about-dialog layout to typed fields so callers reach its two text views without
 * repeated lookups. Callers can inflate the layout, which hands the new view tree to bind, or pass
 * an already inflated tree to bind directly. bind resolves each child by resource ID, builds the
 * immutable holder, and throws if any child is absent.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class AboutDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorId;

  @NonNull
  public final TextView creditsId;

  private AboutDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView authorId,
      @NonNull TextView creditsId) {
    this.rootView = rootView;
    this.authorId = authorId;
    this.creditsId = creditsId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply the root's layout parameters.
    // Attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.about_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDialogLayoutBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.author_id;
      TextView authorId = ViewBindings.findChildViewById(rootView, id);
      if (authorId == null) {
        break missingId;
      }

      id = R.id.credits_id;
      TextView creditsId = ViewBindings.findChildViewById(rootView, id);
      if (creditsId == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new AboutDialogLayoutBinding((RelativeLayout) rootView, authorId, creditsId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
