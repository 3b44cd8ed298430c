/*
 * Binds one item layout, exposing an image and two text views beneath a RelativeLayout root.
 * inflate delegates to bind, and bind checks the three children in order before constructing the
 * holder, so a returned binding always has every field set. When a child is absent, the resource
 * name of its ID goes into the thrown NullPointerException.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class NafilaDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nbSourateImage;

  @NonNull
  public final TextView nbSourateTitle;

  @NonNull
  public final TextView sourateAlias;

  private NafilaDetailItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView nbSourateImage, @NonNull TextView nbSourateTitle,
      @NonNull TextView sourateAlias) {
    this.rootView = rootView;
    this.nbSourateImage = nbSourateImage;
    this.nbSourateTitle = nbSourateTitle;
    this.sourateAlias = sourateAlias;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NafilaDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NafilaDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nafila_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NafilaDetailItemLayoutBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.nb_sourate_image;
      ImageView nbSourateImage = ViewBindings.findChildViewById(rootView, id);
      if (nbSourateImage == null) {
        break missingId;
      }

      id = R.id.nb_sourate_title;
      TextView nbSourateTitle = ViewBindings.findChildViewById(rootView, id);
      if (nbSourateTitle == null) {
        break missingId;
      }

      id = R.id.sourate_alias;
      TextView sourateAlias = ViewBindings.findChildViewById(rootView, id);
      if (sourateAlias == null) {
        break missingId;
      }

      // The final cast ties this binding to layouts whose root is a RelativeLayout.
      return new NafilaDetailItemLayoutBinding((RelativeLayout) rootView, nbSourateImage,
          nbSourateTitle, sourateAlias);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. This
    // runs only after one of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
