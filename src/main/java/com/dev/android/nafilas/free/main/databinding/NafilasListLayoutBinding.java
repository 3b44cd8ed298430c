/*
 * Gives typed access to the nafilas_list_layout resource, whose root is a RelativeLayout holding a
 * floating action button and a RecyclerView. Both inflate overloads create the tree from that
 * resource and pass its root to bind. bind looks up fab and then list_nafilas, and builds the
 * instance only when both exist, otherwise throwing a NullPointerException naming the missing id.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class NafilasListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView listNafilas;

  private NafilasListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView listNafilas) {
    this.rootView = rootView;
    this.fab = fab;
    this.listNafilas = listNafilas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NafilasListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NafilasListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nafilas_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NafilasListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list_nafilas;
      RecyclerView listNafilas = ViewBindings.findChildViewById(rootView, id);
      if (listNafilas == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new NafilasListLayoutBinding((RelativeLayout) rootView, fab, listNafilas);
    }
    // If only list_nafilas is absent, fab passes, id was last set to list_nafilas, and that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
