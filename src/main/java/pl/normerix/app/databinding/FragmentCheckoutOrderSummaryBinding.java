/*
 * Turns the inflated order-summary layout into one object whose typed final fields point at its
 * eleven child views, with a FrameLayout as root. Both inflate overloads build the tree from a
 * single layout resource and pass it to bind. bind finds each child by ID, casts it to its widget
 * class and hands them all to the private constructor. Because bind throws on the first absent
 * child, a returned instance has every field set, and all of them refer into the one tree given to
 * bind.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCheckoutOrderSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers reach the root only as the FrameLayout it
   * was cast to in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton checkoutButton;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutMiddle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  /**
   * Only bind calls this; its parameters follow bind's lookup order, not the order the fields are
   * declared in.
   */
  private FragmentCheckoutOrderSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutBottom, @NonNull TextView noteText,
      @NonNull MaterialButton checkoutButton, @NonNull LinearLayout layoutMiddle,
      @NonNull RecyclerView itemsList, @NonNull TextView footerText,
      @NonNull LinearLayout layoutTop, @NonNull TextView titleText,
      @NonNull ProgressBar loadingBar, @NonNull ScrollView scrollContainer,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.noteText = noteText;
    this.checkoutButton = checkoutButton;
    this.layoutMiddle = layoutMiddle;
    this.itemsList = itemsList;
    this.footerText = footerText;
    this.layoutTop = layoutTop;
    this.titleText = titleText;
    this.loadingBar = loadingBar;
    this.scrollContainer = scrollContainer;
    this.totalText = totalText;
  }

  /**
   * Returns FrameLayout instead of View, narrowing the interface's return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached; the
    // caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches. When attaching is
    // asked for, it happens before bind, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(2131492995, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutOrderSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id always holds the ID being tried; each break leaves the block with that ID still set, and
    // the lines after the block turn it into the error message.
    missingId: {
      id = 2131296795;
      // If a view exists under this ID but is not a LinearLayout, the cast throws
      // ClassCastException rather than reaching the missing-view report.
      LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = 2131296893;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131297601;
      MaterialButton checkoutButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = 2131297648;
      LinearLayout layoutMiddle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = 2131297649;
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = 2131297650;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297651;
      LinearLayout layoutTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = 2131297653;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297978;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131298150;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131298434;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a FrameLayout; any other root throws
      // ClassCastException here even after every child was found.
      return new FragmentCheckoutOrderSummaryBinding((FrameLayout) rootView, layoutBottom,
          noteText, checkoutButton, layoutMiddle, itemsList, footerText, layoutTop, titleText,
          loadingBar, scrollContainer, totalText);
    }
    // Reached only through a break; getResourceName turns the last tried ID into its full resource
    // name, so the exception says which view the layout lacks. For example, if only the loading
    // bar lookup returned null, the loading bar's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
