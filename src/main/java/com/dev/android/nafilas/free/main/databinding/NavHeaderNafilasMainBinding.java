/*
 * Gives typed access to the nav_header_nafilas_main resource, whose root is a RelativeLayout with
 * two image views, a LinearLayout and a text view. inflate builds the tree from that resource and
 * delegates to bind. bind checks the four required ids in a fixed order and constructs the
 * instance only if all are found; the first missing one is reported by resource name in a
 * NullPointerException.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class NavHeaderNafilasMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageChouhainbou;

  @NonNull
  public final ImageView imageView;

  /**
   * The LinearLayout found under nafila_id.
   */
  @NonNull
  public final LinearLayout nafilaId;

  @NonNull
  public final TextView textView;

  private NavHeaderNafilasMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageChouhainbou, @NonNull ImageView imageView,
      @NonNull LinearLayout nafilaId, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageChouhainbou = imageChouhainbou;
    this.imageView = imageView;
    this.nafilaId = nafilaId;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderNafilasMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderNafilasMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the returned view is this header's own root, which bind needs in
    // order to cast it.
    View root = inflater.inflate(R.layout.nav_header_nafilas_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderNafilasMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.image_chouhainbou;
      ImageView imageChouhainbou = ViewBindings.findChildViewById(rootView, id);
      if (imageChouhainbou == null) {
        break missingId;
      }

      // Ids here mix naming styles; the field names follow each id as written, so imageView and
      // textView come from the imageView and textView ids.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nafila_id;
      LinearLayout nafilaId = ViewBindings.findChildViewById(rootView, id);
      if (nafilaId == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all four lookups found a view; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new NavHeaderNafilasMainBinding((RelativeLayout) rootView, imageChouhainbou, imageView,
          nafilaId, textView);
    }
    // With checks running image_chouhainbou, imageView, nafila_id, textView, a layout lacking only
    // textView passes three checks and the message names textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
