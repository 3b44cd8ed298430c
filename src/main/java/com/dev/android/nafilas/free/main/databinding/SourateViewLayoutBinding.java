/*
 * Gives typed access to the views of the sourate_view_layout resource: the sourate list, the
 * player buttons, the loop switch, the titles and the ad container. The inflate methods build the
 * view tree from that layout and pass its root to bind. bind looks up each required child by id in
 * a fixed order. It either builds the binding from all of them or throws, naming the first id it
 * could not find. Every field is set once in the private constructor, so a binding always holds a
 * complete set of non-null views.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class SourateViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPlay;

  @NonNull
  public final ImageButton buttonPrev;

  @NonNull
  public final ImageButton buttonStop;

  @NonNull
  public final ImageView icCoranImg;

  @NonNull
  public final RecyclerView listSourates;

  @NonNull
  public final LinearLayout playerButtons;

  @NonNull
  public final RelativeLayout playerFooterBg;

  @NonNull
  public final TextView sourateArabicTitle;

  @NonNull
  public final TextView sourateTitle;

  @NonNull
  public final SwitchCompat switchLoop;

  @NonNull
  public final RelativeLayout titlesSourate;

  /**
   * Private so that instances are made only by bind, after every lookup has returned a non-null
   * view.
   */
  private SourateViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageButton buttonNext,
      @NonNull ImageButton buttonPlay, @NonNull ImageButton buttonPrev,
      @NonNull ImageButton buttonStop, @NonNull ImageView icCoranImg,
      @NonNull RecyclerView listSourates, @NonNull LinearLayout playerButtons,
      @NonNull RelativeLayout playerFooterBg, @NonNull TextView sourateArabicTitle,
      @NonNull TextView sourateTitle, @NonNull SwitchCompat switchLoop,
      @NonNull RelativeLayout titlesSourate) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.buttonNext = buttonNext;
    this.buttonPlay = buttonPlay;
    this.buttonPrev = buttonPrev;
    this.buttonStop = buttonStop;
    this.icCoranImg = icCoranImg;
    this.listSourates = listSourates;
    this.playerButtons = playerButtons;
    this.playerFooterBg = playerFooterBg;
    this.sourateArabicTitle = sourateArabicTitle;
    this.sourateTitle = sourateTitle;
    this.switchLoop = switchLoop;
    this.titlesSourate = titlesSourate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type, so callers get the RelativeLayout without a cast.
    return rootView;
  }

  @NonNull
  public static SourateViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters of the XML root are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourateViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view by hand. This way the returned view is always
    // the layout's own root, which bind needs. With true, the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.sourate_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourateViewLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the view that was not
    // found. The block ends normally only through the return, so any code after it runs only on
    // failure.
    missingId: {
      id = R.id.ad_view_container;
      // Searches the descendants of rootView for the id. A view with the right id but a different
      // class would fail at this assignment, not with the missing-view error.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_play;
      ImageButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_prev;
      ImageButton buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.button_stop;
      ImageButton buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.ic_coran_img;
      ImageView icCoranImg = ViewBindings.findChildViewById(rootView, id);
      if (icCoranImg == null) {
        break missingId;
      }

      id = R.id.list_sourates;
      RecyclerView listSourates = ViewBindings.findChildViewById(rootView, id);
      if (listSourates == null) {
        break missingId;
      }

      id = R.id.player_buttons;
      LinearLayout playerButtons = ViewBindings.findChildViewById(rootView, id);
      if (playerButtons == null) {
        break missingId;
      }

      id = R.id.player_footer_bg;
      RelativeLayout playerFooterBg = ViewBindings.findChildViewById(rootView, id);
      if (playerFooterBg == null) {
        break missingId;
      }

      id = R.id.sourate_arabic_title;
      TextView sourateArabicTitle = ViewBindings.findChildViewById(rootView, id);
      if (sourateArabicTitle == null) {
        break missingId;
      }

      id = R.id.sourate_title;
      TextView sourateTitle = ViewBindings.findChildViewById(rootView, id);
      if (sourateTitle == null) {
        break missingId;
      }

      id = R.id.switch_loop;
      SwitchCompat switchLoop = ViewBindings.findChildViewById(rootView, id);
      if (switchLoop == null) {
        break missingId;
      }

      id = R.id.titles_sourate;
      RelativeLayout titlesSourate = ViewBindings.findChildViewById(rootView, id);
      if (titlesSourate == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout. Arguments follow the
      // constructor's order, so adding a view means changing both places.
      return new SourateViewLayoutBinding((RelativeLayout) rootView, adViewContainer, buttonNext,
          buttonPlay, buttonPrev, buttonStop, icCoranImg, listSourates, playerButtons,
          playerFooterBg, sourateArabicTitle, sourateTitle, switchLoop, titlesSourate);
    }
    // Turns the numeric id into a readable package:type/name form, such as one ending in
    // id/switch_loop, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of handing out a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
