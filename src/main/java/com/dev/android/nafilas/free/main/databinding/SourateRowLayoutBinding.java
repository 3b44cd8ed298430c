/*
 * Gives typed access to the sourate_row_layout resource, whose root is a CardView holding three
 * text views. inflate builds the row and delegates to bind, which finds each text view by id and
 * exposes the root itself as sourateRowId. Construction happens only when all three text views
 * exist; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class SourateRowLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView arabicSourateView;

  @NonNull
  public final TextView localeSourateView;

  @NonNull
  public final CardView sourateRowId;

  @NonNull
  public final TextView transSourateView;

  private SourateRowLayoutBinding(@NonNull CardView rootView, @NonNull TextView arabicSourateView,
      @NonNull TextView localeSourateView, @NonNull CardView sourateRowId,
      @NonNull TextView transSourateView) {
    this.rootView = rootView;
    this.arabicSourateView = arabicSourateView;
    this.localeSourateView = localeSourateView;
    this.sourateRowId = sourateRowId;
    this.transSourateView = transSourateView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SourateRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourateRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the call returns the row root itself; a non-null parent is still
    // needed if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.sourate_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourateRowLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.arabic_sourate_view;
      TextView arabicSourateView = ViewBindings.findChildViewById(rootView, id);
      if (arabicSourateView == null) {
        break missingId;
      }

      id = R.id.locale_sourate_view;
      TextView localeSourateView = ViewBindings.findChildViewById(rootView, id);
      if (localeSourateView == null) {
        break missingId;
      }

      // The root serves as this field without a lookup, so it cannot be missing; a root that is
      // not a CardView throws ClassCastException.
      CardView sourateRowId = (CardView) rootView;

      id = R.id.trans_sourate_view;
      TextView transSourateView = ViewBindings.findChildViewById(rootView, id);
      if (transSourateView == null) {
        break missingId;
      }

      // rootView and sourateRowId end up as the same CardView object.
      return new SourateRowLayoutBinding((CardView) rootView, arabicSourateView, localeSourateView,
          sourateRowId, transSourateView);
    }
    // The order arabic, locale, trans decides which id is named when more than one is absent; for
    // example, missing locale and trans reports locale_sourate_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
