/*
 * Binds the views of the apps_store_layout resource to typed fields: a RelativeLayout root, a
 * RecyclerView list, a LinearLayout content area and a Toolbar. inflate builds the tree, adds it
 * to the parent only on request, and calls bind. bind resolves each child by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class AppsStoreLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listApp;

  @NonNull
  public final LinearLayout storeContent;

  @NonNull
  public final Toolbar storeToolbar;

  private AppsStoreLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView listApp,
      @NonNull LinearLayout storeContent, @NonNull Toolbar storeToolbar) {
    this.rootView = rootView;
    this.listApp = listApp;
    this.storeContent = storeContent;
    this.storeToolbar = storeToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppsStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout parameters only, and attaching is done just below.
    // If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.apps_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsStoreLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups run in the order list_app, store_content, store_toolbar, and the first miss breaks
    // out with id naming that view.
    missingId: {
      id = R.id.list_app;
      RecyclerView listApp = ViewBindings.findChildViewById(rootView, id);
      if (listApp == null) {
        break missingId;
      }

      id = R.id.store_content;
      LinearLayout storeContent = ViewBindings.findChildViewById(rootView, id);
      if (storeContent == null) {
        break missingId;
      }

      id = R.id.store_toolbar;
      Toolbar storeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (storeToolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a different root type throws
      // ClassCastException after all three children have been found.
      return new AppsStoreLayoutBinding((RelativeLayout) rootView, listApp, storeContent,
          storeToolbar);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
