/*
 * Binds a detail layout whose RelativeLayout root contains a WebView, a RecyclerView, nested
 * RelativeLayouts, cards, text views and images, all exposed as final fields. Callers get it
 * through inflate, which inflates the resource and passes the tree to bind, or call bind on a tree
 * they already hold. bind resolves nineteen children by resource ID in a fixed sequence and also
 * uses the root itself as one more field, giving twenty view fields besides the root. Any child
 * lookup that returns null ends binding with a NullPointerException naming that child's ID.
 */
package com.dev.android.nafilas.free.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.android.nafilas.free.main.R;

public final class NafilaDetailsLayoutBinding implements ViewBinding {
  /**
   * rootView and daylyNafilaId hold the same object; getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields, constructor parameters and bind lookups all follow the same name order, so a new
   * view must be added consistently in all three places.
   */
  @NonNull
  public final WebView benefitDetailId;

  @NonNull
  public final TextView benefitTitleId;

  @NonNull
  public final RelativeLayout benefitsId;

  @NonNull
  public final CardView benefitsTitleId;

  /**
   * Not a separate child: bind assigns the root view to this field, so it is identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout daylyNafilaId;

  @NonNull
  public final ImageView handsId;

  @NonNull
  public final RecyclerView listSourateId;

  @NonNull
  public final CardView nafilaDateId;

  @NonNull
  public final TextView nafilaDayName;

  @NonNull
  public final TextView nafilaDayNumber;

  @NonNull
  public final CardView nafilaDetailId;

  @NonNull
  public final RelativeLayout nafilaDetailTop;

  @NonNull
  public final RelativeLayout nafilaDetailsId;

  @NonNull
  public final TextView nafilaMonthYear;

  @NonNull
  public final TextView nafilaNight;

  @NonNull
  public final TextView nafilaNumberRakka;

  @NonNull
  public final TextView nafilaTitle;

  @NonNull
  public final CardView nafilaTitleId;

  @NonNull
  public final ImageView prayIcon;

  @NonNull
  public final ImageView souhainbouIcon;

  /**
   * The constructor is private, so instances come only from bind, which ensures every argument was
   * found. It only stores the references.
   */
  private NafilaDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView benefitDetailId, @NonNull TextView benefitTitleId,
      @NonNull RelativeLayout benefitsId, @NonNull CardView benefitsTitleId,
      @NonNull RelativeLayout daylyNafilaId, @NonNull ImageView handsId,
      @NonNull RecyclerView listSourateId, @NonNull CardView nafilaDateId,
      @NonNull TextView nafilaDayName, @NonNull TextView nafilaDayNumber,
      @NonNull CardView nafilaDetailId, @NonNull RelativeLayout nafilaDetailTop,
      @NonNull RelativeLayout nafilaDetailsId, @NonNull TextView nafilaMonthYear,
      @NonNull TextView nafilaNight, @NonNull TextView nafilaNumberRakka,
      @NonNull TextView nafilaTitle, @NonNull CardView nafilaTitleId, @NonNull ImageView prayIcon,
      @NonNull ImageView souhainbouIcon) {
    this.rootView = rootView;
    this.benefitDetailId = benefitDetailId;
    this.benefitTitleId = benefitTitleId;
    this.benefitsId = benefitsId;
    this.benefitsTitleId = benefitsTitleId;
    this.daylyNafilaId = daylyNafilaId;
    this.handsId = handsId;
    this.listSourateId = listSourateId;
    this.nafilaDateId = nafilaDateId;
    this.nafilaDayName = nafilaDayName;
    this.nafilaDayNumber = nafilaDayNumber;
    this.nafilaDetailId = nafilaDetailId;
    this.nafilaDetailTop = nafilaDetailTop;
    this.nafilaDetailsId = nafilaDetailsId;
    this.nafilaMonthYear = nafilaMonthYear;
    this.nafilaNight = nafilaNight;
    this.nafilaNumberRakka = nafilaNumberRakka;
    this.nafilaTitle = nafilaTitle;
    this.nafilaTitleId = nafilaTitleId;
    this.prayIcon = prayIcon;
    this.souhainbouIcon = souhainbouIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NafilaDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NafilaDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to derive the root's layout parameters. Attaching
    // through addView means bind always receives the layout's own root rather than the parent,
    // which the RelativeLayout cast in bind requires.
    View root = inflater.inflate(R.layout.nafila_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NafilaDetailsLayoutBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // Reassigning id before every lookup is what lets the code after the block report the right
    // view, and any new lookup must do the same.
    missingId: {
      id = R.id.benefit_detail_id;
      // findChildViewById is generic, so each result is cast to its declared type on assignment. A
      // view of a different class under this ID throws ClassCastException instead of reaching the
      // missing-view path.
      WebView benefitDetailId = ViewBindings.findChildViewById(rootView, id);
      if (benefitDetailId == null) {
        break missingId;
      }

      id = R.id.benefit_title_id;
      TextView benefitTitleId = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitleId == null) {
        break missingId;
      }

      id = R.id.benefits_id;
      RelativeLayout benefitsId = ViewBindings.findChildViewById(rootView, id);
      if (benefitsId == null) {
        break missingId;
      }

      id = R.id.benefits_title_id;
      CardView benefitsTitleId = ViewBindings.findChildViewById(rootView, id);
      if (benefitsTitleId == null) {
        break missingId;
      }

      // No lookup here: the root view itself fills this field and id keeps the benefits_title_id
      // value. Nothing can break before the next lookup reassigns id.
      RelativeLayout daylyNafilaId = (RelativeLayout) rootView;

      // If this lookup fails, id was just set to hands_id, so the message names hands_id rather
      // than anything about the root alias above.
      id = R.id.hands_id;
      ImageView handsId = ViewBindings.findChildViewById(rootView, id);
      if (handsId == null) {
        break missingId;
      }

      id = R.id.list_sourate_id;
      RecyclerView listSourateId = ViewBindings.findChildViewById(rootView, id);
      if (listSourateId == null) {
        break missingId;
      }

      id = R.id.nafila_date_id;
      CardView nafilaDateId = ViewBindings.findChildViewById(rootView, id);
      if (nafilaDateId == null) {
        break missingId;
      }

      id = R.id.nafila_day_name;
      TextView nafilaDayName = ViewBindings.findChildViewById(rootView, id);
      if (nafilaDayName == null) {
        break missingId;
      }

      id = R.id.nafila_day_number;
      TextView nafilaDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (nafilaDayNumber == null) {
        break missingId;
      }

      id = R.id.nafila_detail_id;
      CardView nafilaDetailId = ViewBindings.findChildViewById(rootView, id);
      if (nafilaDetailId == null) {
        break missingId;
      }

      // nafila_detail_top and nafila_details_id are two distinct RelativeLayout children, each
      // checked on its own.
      id = R.id.nafila_detail_top;
      RelativeLayout nafilaDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (nafilaDetailTop == null) {
        break missingId;
      }

      id = R.id.nafila_details_id;
      RelativeLayout nafilaDetailsId = ViewBindings.findChildViewById(rootView, id);
      if (nafilaDetailsId == null) {
        break missingId;
      }

      id = R.id.nafila_month_year;
      TextView nafilaMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (nafilaMonthYear == null) {
        break missingId;
      }

      id = R.id.nafila_night;
      TextView nafilaNight = ViewBindings.findChildViewById(rootView, id);
      if (nafilaNight == null) {
        break missingId;
      }

      id = R.id.nafila_number_rakka;
      TextView nafilaNumberRakka = ViewBindings.findChildViewById(rootView, id);
      if (nafilaNumberRakka == null) {
        break missingId;
      }

      id = R.id.nafila_title;
      TextView nafilaTitle = ViewBindings.findChildViewById(rootView, id);
      if (nafilaTitle == null) {
        break missingId;
      }

      id = R.id.nafila_title_id;
      CardView nafilaTitleId = ViewBindings.findChildViewById(rootView, id);
      if (nafilaTitleId == null) {
        break missingId;
      }

      id = R.id.pray_icon;
      ImageView prayIcon = ViewBindings.findChildViewById(rootView, id);
      if (prayIcon == null) {
        break missingId;
      }

      id = R.id.souhainbou_icon;
      ImageView souhainbouIcon = ViewBindings.findChildViewById(rootView, id);
      if (souhainbouIcon == null) {
        break missingId;
      }

      // Reaching this point means all nineteen lookups succeeded. The root is cast to
      // RelativeLayout and passed twice, as rootView and as daylyNafilaId.
      return new NafilaDetailsLayoutBinding((RelativeLayout) rootView, benefitDetailId,
          benefitTitleId, benefitsId, benefitsTitleId, daylyNafilaId, handsId, listSourateId,
          nafilaDateId, nafilaDayName, nafilaDayNumber, nafilaDetailId, nafilaDetailTop,
          nafilaDetailsId, nafilaMonthYear, nafilaNight, nafilaNumberRakka, nafilaTitle,
          nafilaTitleId, prayIcon, souhainbouIcon);
    }
    // For example, if only pray_icon is absent, every earlier lookup passed, id holds
    // R.id.pray_icon, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
