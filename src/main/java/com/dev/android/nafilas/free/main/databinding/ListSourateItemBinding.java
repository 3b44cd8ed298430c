/*
 * Holds typed references to the views of one list row: an image, four text views and a card, under
 * a LinearLayout root. The row is created through inflate, which delegates to bind, or an existing
 * row view is given to bind directly. bind checks the six children in a fixed order and stops at
 * the first absent one, reporting its resource name in a NullPointerException.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class ListSourateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView quranIconId;

  @NonNull
  public final TextView sourateAliasId;

  @NonNull
  public final TextView sourateArabicId;

  @NonNull
  public final TextView sourateChapterId;

  @NonNull
  public final CardView sourateListTemId;

  @NonNull
  public final TextView sourateTitleId;

  private ListSourateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView quranIconId,
      @NonNull TextView sourateAliasId, @NonNull TextView sourateArabicId,
      @NonNull TextView sourateChapterId, @NonNull CardView sourateListTemId,
      @NonNull TextView sourateTitleId) {
    this.rootView = rootView;
    this.quranIconId = quranIconId;
    this.sourateAliasId = sourateAliasId;
    this.sourateArabicId = sourateArabicId;
    this.sourateChapterId = sourateChapterId;
    this.sourateListTemId = sourateListTemId;
    this.sourateTitleId = sourateTitleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSourateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSourateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the root take layout parameters generated by that
    // parent. With attachToParent true and a null parent, addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_sourate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSourateItemBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path after the block,
    // with id still holding the failed lookup's resource ID. Reaching the return means all six
    // views were found.
    missingId: {
      id = R.id.quran_icon_id;
      ImageView quranIconId = ViewBindings.findChildViewById(rootView, id);
      if (quranIconId == null) {
        break missingId;
      }

      id = R.id.sourate_alias_id;
      TextView sourateAliasId = ViewBindings.findChildViewById(rootView, id);
      if (sourateAliasId == null) {
        break missingId;
      }

      id = R.id.sourate_arabic_id;
      TextView sourateArabicId = ViewBindings.findChildViewById(rootView, id);
      if (sourateArabicId == null) {
        break missingId;
      }

      id = R.id.sourate_chapter_id;
      TextView sourateChapterId = ViewBindings.findChildViewById(rootView, id);
      if (sourateChapterId == null) {
        break missingId;
      }

      id = R.id.sourate_list_tem_id;
      // findChildViewById is generic, so a view of another class under this ID surfaces as
      // ClassCastException at this assignment rather than as the missing-view error.
      CardView sourateListTemId = ViewBindings.findChildViewById(rootView, id);
      if (sourateListTemId == null) {
        break missingId;
      }

      id = R.id.sourate_title_id;
      TextView sourateTitleId = ViewBindings.findChildViewById(rootView, id);
      if (sourateTitleId == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the bound view has
      // another type.
      return new ListSourateItemBinding((LinearLayout) rootView, quranIconId, sourateAliasId,
          sourateArabicId, sourateChapterId, sourateListTemId, sourateTitleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
