/*
 * Gives typed access to the nafilas_content_layout resource, whose root is a ConstraintLayout
 * holding a bottom navigation view and a fragment container. inflate builds the tree and bind
 * finds the two children by id, with the root itself exposed as contentViewId.
 * NafilasAppBarLayoutBinding also calls bind on an included view of this layout, so a missing
 * child here fails that outer binding as well. A missing child yields a NullPointerException with
 * its resource name.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NafilasContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final ConstraintLayout contentViewId;

  /**
   * The container view found under nav_host_fragment_activity_main.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentActivityMain;

  private NafilasContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull ConstraintLayout contentViewId,
      @NonNull FragmentContainerView navHostFragmentActivityMain) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.contentViewId = contentViewId;
    this.navHostFragmentActivityMain = navHostFragmentActivityMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NafilasContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NafilasContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so bind receives this layout's own root; a caller wanting it attached
    // passes attachToParent and a non-null parent.
    View root = inflater.inflate(R.layout.nafilas_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NafilasContentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      // Taken straight from the root, so no lookup can fail; a root of another type throws
      // ClassCastException.
      ConstraintLayout contentViewId = (ConstraintLayout) rootView;

      id = R.id.nav_host_fragment_activity_main;
      // Checked after bottom_nav_view, so when both are missing the error names bottom_nav_view.
      FragmentContainerView navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityMain == null) {
        break missingId;
      }

      // rootView and contentViewId refer to the same object.
      return new NafilasContentLayoutBinding((ConstraintLayout) rootView, bottomNavView,
          contentViewId, navHostFragmentActivityMain);
    }
    // Resolves the numeric id held in id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
