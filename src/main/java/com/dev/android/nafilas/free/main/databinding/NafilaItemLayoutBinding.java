/*
 * Gives typed access to the views of the nafila_item_layout resource, whose root is a CardView, so
 * callers use fields instead of repeated id lookups. Both inflate overloads build the view tree
 * from that resource and hand its root to bind, which finds each required child by id and passes
 * them to the private constructor. bind fails fast with a NullPointerException naming the first
 * absent id, so a returned instance has every field set. The root is exposed twice, through
 * getRoot() and through nafilaItemRowId.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class NafilaItemLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind stores the same CardView object here and in nafilaItemRowId.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout datesNafilas;

  @NonNull
  public final ImageView icCheckedNafila;

  @NonNull
  public final TextView laylatulQadr;

  @NonNull
  public final ImageView moonImage;

  @NonNull
  public final TextView nafilaDate;

  @NonNull
  public final TextView nafilaDetail;

  @NonNull
  public final RelativeLayout nafilaItemId;

  @NonNull
  public final CardView nafilaItemRowId;

  @NonNull
  public final RelativeLayout nafilasDates;

  private NafilaItemLayoutBinding(@NonNull CardView rootView, @NonNull RelativeLayout datesNafilas,
      @NonNull ImageView icCheckedNafila, @NonNull TextView laylatulQadr,
      @NonNull ImageView moonImage, @NonNull TextView nafilaDate, @NonNull TextView nafilaDetail,
      @NonNull RelativeLayout nafilaItemId, @NonNull CardView nafilaItemRowId,
      @NonNull RelativeLayout nafilasDates) {
    this.rootView = rootView;
    this.datesNafilas = datesNafilas;
    this.icCheckedNafila = icCheckedNafila;
    this.laylatulQadr = laylatulQadr;
    this.moonImage = moonImage;
    this.nafilaDate = nafilaDate;
    this.nafilaDetail = nafilaDetail;
    this.nafilaItemId = nafilaItemId;
    this.nafilaItemRowId = nafilaItemRowId;
    this.nafilasDates = nafilasDates;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NafilaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NafilaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while attach is always
    // false so the call returns the item view itself rather than the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.nafila_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NafilaItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.dates_nafilas;
      RelativeLayout datesNafilas = ViewBindings.findChildViewById(rootView, id);
      if (datesNafilas == null) {
        break missingId;
      }

      id = R.id.ic_checked_nafila;
      ImageView icCheckedNafila = ViewBindings.findChildViewById(rootView, id);
      if (icCheckedNafila == null) {
        break missingId;
      }

      id = R.id.laylatul_qadr;
      TextView laylatulQadr = ViewBindings.findChildViewById(rootView, id);
      if (laylatulQadr == null) {
        break missingId;
      }

      id = R.id.moon_image;
      ImageView moonImage = ViewBindings.findChildViewById(rootView, id);
      if (moonImage == null) {
        break missingId;
      }

      id = R.id.nafila_date;
      TextView nafilaDate = ViewBindings.findChildViewById(rootView, id);
      if (nafilaDate == null) {
        break missingId;
      }

      id = R.id.nafila_detail;
      TextView nafilaDetail = ViewBindings.findChildViewById(rootView, id);
      if (nafilaDetail == null) {
        break missingId;
      }

      id = R.id.nafila_item_id;
      RelativeLayout nafilaItemId = ViewBindings.findChildViewById(rootView, id);
      if (nafilaItemId == null) {
        break missingId;
      }

      // The root itself serves as this field, so there is no lookup and no null check; a root that
      // is not a CardView throws ClassCastException here.
      CardView nafilaItemRowId = (CardView) rootView;

      id = R.id.nafilas_dates;
      RelativeLayout nafilasDates = ViewBindings.findChildViewById(rootView, id);
      if (nafilasDates == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new NafilaItemLayoutBinding((CardView) rootView, datesNafilas, icCheckedNafila,
          laylatulQadr, moonImage, nafilaDate, nafilaDetail, nafilaItemId, nafilaItemRowId,
          nafilasDates);
    }
    // id still holds the value assigned just before the failed lookup; for example, if moon_image
    // is absent, the first three checks pass and the message carries the resource name of
    // moon_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
