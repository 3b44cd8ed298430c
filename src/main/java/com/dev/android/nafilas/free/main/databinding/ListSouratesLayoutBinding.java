/*
 * Binds a layout holding a RecyclerView, a text view and a card under a RelativeLayout root.
 * inflate builds the tree from the layout resource and hands it to bind, while bind alone can wrap
 * a tree inflated elsewhere; both yield a holder whose fields never change afterwards. A missing
 * child stops binding with a NullPointerException naming its ID.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class ListSouratesLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listSouratesId;

  @NonNull
  public final TextView souratesTitle;

  @NonNull
  public final CardView souratesTitleId;

  private ListSouratesLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listSouratesId, @NonNull TextView souratesTitle,
      @NonNull CardView souratesTitleId) {
    this.rootView = rootView;
    this.listSouratesId = listSouratesId;
    this.souratesTitle = souratesTitle;
    this.souratesTitleId = souratesTitleId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSouratesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the inflater has no parent from which to generate
    // layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSouratesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_sourates_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSouratesLayoutBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.list_sourates_id;
      RecyclerView listSouratesId = ViewBindings.findChildViewById(rootView, id);
      if (listSouratesId == null) {
        break missingId;
      }

      // sourates_title and sourates_title_id are separate IDs with different declared types,
      // TextView then CardView. A view of the wrong class under either ID makes its assignment
      // throw ClassCastException.
      id = R.id.sourates_title;
      TextView souratesTitle = ViewBindings.findChildViewById(rootView, id);
      if (souratesTitle == null) {
        break missingId;
      }

      id = R.id.sourates_title_id;
      CardView souratesTitleId = ViewBindings.findChildViewById(rootView, id);
      if (souratesTitleId == null) {
        break missingId;
      }

      // The root cast to RelativeLayout requires the bound view to be that type.
      return new ListSouratesLayoutBinding((RelativeLayout) rootView, listSouratesId, souratesTitle,
          souratesTitleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
