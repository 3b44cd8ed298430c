/*
 * Binds the views of the app_item_layout resource to typed fields. inflate builds the view tree
 * from the layout, adds it to the parent only when asked, and then calls bind. bind looks up each
 * required child by id and builds the binding. If any child is missing, it throws a
 * NullPointerException naming that id. The root CardView is held twice, as rootView and as appId.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class AppItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView appAuthor;

  @NonNull
  public final TextView appDesc;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final CardView appId;

  @NonNull
  public final TextView appTitle;

  private AppItemLayoutBinding(@NonNull CardView rootView, @NonNull TextView appAuthor,
      @NonNull TextView appDesc, @NonNull ImageView appIcon, @NonNull CardView appId,
      @NonNull TextView appTitle) {
    this.rootView = rootView;
    this.appAuthor = appAuthor;
    this.appDesc = appDesc;
    this.appIcon = appIcon;
    this.appId = appId;
    this.appTitle = appTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout parameters only, so bind always gets the inflated
    // root itself. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.app_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each failed lookup leaves this labelled block with id still set to the view that was not
    // found, which skips the constructor and falls through to the error below.
    missingId: {
      id = R.id.app_author;
      TextView appAuthor = ViewBindings.findChildViewById(rootView, id);
      if (appAuthor == null) {
        break missingId;
      }

      id = R.id.app_desc;
      TextView appDesc = ViewBindings.findChildViewById(rootView, id);
      if (appDesc == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // appId is the root itself, cast rather than looked up, so a root that is not a CardView
      // throws ClassCastException.
      CardView appId = (CardView) rootView;

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      return new AppItemLayoutBinding((CardView) rootView, appAuthor, appDesc, appIcon, appId,
          appTitle);
    }
    // Turns the numeric id into its resource name, so a missing app_desc shows that name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
