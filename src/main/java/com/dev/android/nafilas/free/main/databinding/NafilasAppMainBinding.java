/*
 * Gives typed access to the nafilas_app_main resource, whose root is a DrawerLayout holding the
 * included app bar layout and a NavigationView. bind builds a chain of nested bindings: it binds
 * the included app bar view, which in turn binds its content layout, so one call covers three
 * levels. Each level throws a NullPointerException naming the first required id it cannot find,
 * and the DrawerLayout root is also exposed as nafilasDrawerLayout.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;
import com.google.android.material.navigation.NavigationView;

public final class NafilasAppMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Nested binding that itself holds a NafilasContentLayoutBinding, so content views are reached
   * as appBarLayout.contentLayoutId.
   */
  @NonNull
  public final NafilasAppBarLayoutBinding appBarLayout;

  @NonNull
  public final DrawerLayout nafilasDrawerLayout;

  @NonNull
  public final NavigationView navigationDrawerId;

  private NafilasAppMainBinding(@NonNull DrawerLayout rootView,
      @NonNull NafilasAppBarLayoutBinding appBarLayout, @NonNull DrawerLayout nafilasDrawerLayout,
      @NonNull NavigationView navigationDrawerId) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.nafilasDrawerLayout = nafilasDrawerLayout;
    this.navigationDrawerId = navigationDrawerId;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NafilasAppMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NafilasAppMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the inflater returns this layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.nafilas_app_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NafilasAppMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Failures inside the nested chain, such as a missing toolbar or bottom navigation view,
      // throw from that inner bind before navigation_drawer_id is checked here.
      NafilasAppBarLayoutBinding binding_appBarLayout = NafilasAppBarLayoutBinding.bind(appBarLayout);

      // Same object as rootView, taken by cast without a lookup; a non-DrawerLayout root throws
      // ClassCastException.
      DrawerLayout nafilasDrawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation_drawer_id;
      NavigationView navigationDrawerId = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerId == null) {
        break missingId;
      }

      return new NafilasAppMainBinding((DrawerLayout) rootView, binding_appBarLayout,
          nafilasDrawerLayout, navigationDrawerId);
    }
    // Only app_bar_layout or navigation_drawer_id can be named here; missing ids deeper in the
    // chain are reported by the nested bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
