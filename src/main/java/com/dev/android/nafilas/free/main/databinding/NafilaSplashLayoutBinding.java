/*
 * Gives typed access to the two text views of the nafila_splash_layout resource, whose root is a
 * RelativeLayout. inflate builds the tree and delegates to bind, which looks up author_id and then
 * credits_id and constructs the instance only if both are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was not found.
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

public final class NafilaSplashLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorId;

  @NonNull
  public final TextView creditsId;

  private NafilaSplashLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView authorId,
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
  public static NafilaSplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NafilaSplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned root is the splash layout itself and attaching
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.nafila_splash_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NafilaSplashLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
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

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new NafilaSplashLayoutBinding((RelativeLayout) rootView, authorId, creditsId);
    }
    // Because author_id is checked first, a layout missing both views reports author_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
