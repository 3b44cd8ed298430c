/*
 * Gives typed access to the nafilas_app_bar_layout resource, whose root is a CoordinatorLayout
 * holding an app bar, a toolbar and an included content layout. bind resolves the included layout
 * first and wraps it in a NafilasContentLayoutBinding, then finds the app bar and toolbar. The
 * finished object nests that inner binding, so callers reach the content views through
 * contentLayoutId. Any missing required view ends binding with a NullPointerException that names
 * its id.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;
import com.google.android.material.appbar.AppBarLayout;

public final class NafilasAppBarLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a view; its own getRoot() is the view found under
   * content_layout_id.
   */
  @NonNull
  public final NafilasContentLayoutBinding contentLayoutId;

  @NonNull
  public final AppBarLayout nafilasAppbar;

  @NonNull
  public final CoordinatorLayout nafilasBarView;

  @NonNull
  public final Toolbar nafilasToolbar;

  private NafilasAppBarLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NafilasContentLayoutBinding contentLayoutId, @NonNull AppBarLayout nafilasAppbar,
      @NonNull CoordinatorLayout nafilasBarView, @NonNull Toolbar nafilasToolbar) {
    this.rootView = rootView;
    this.contentLayoutId = contentLayoutId;
    this.nafilasAppbar = nafilasAppbar;
    this.nafilasBarView = nafilasBarView;
    this.nafilasToolbar = nafilasToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NafilasAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NafilasAppBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nafilas_app_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NafilasAppBarLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.content_layout_id;
      View contentLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutId == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws its own
      // NullPointerException if one is absent, so that failure surfaces before nafilas_appbar is
      // even looked up.
      NafilasContentLayoutBinding binding_contentLayoutId = NafilasContentLayoutBinding.bind(contentLayoutId);

      id = R.id.nafilas_appbar;
      AppBarLayout nafilasAppbar = ViewBindings.findChildViewById(rootView, id);
      if (nafilasAppbar == null) {
        break missingId;
      }

      // The root doubles as this field, needing no lookup; a root that is not a CoordinatorLayout
      // throws ClassCastException.
      CoordinatorLayout nafilasBarView = (CoordinatorLayout) rootView;

      id = R.id.nafilas_toolbar;
      Toolbar nafilasToolbar = ViewBindings.findChildViewById(rootView, id);
      if (nafilasToolbar == null) {
        break missingId;
      }

      // rootView and nafilasBarView end up referring to the same object.
      return new NafilasAppBarLayoutBinding((CoordinatorLayout) rootView, binding_contentLayoutId,
          nafilasAppbar, nafilasBarView, nafilasToolbar);
    }
    // id holds whichever of content_layout_id, nafilas_appbar or nafilas_toolbar was checked last
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
