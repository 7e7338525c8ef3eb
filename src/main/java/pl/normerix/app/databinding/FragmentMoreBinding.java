/*
 * Binds the fragment_more layout: a LinearLayout root with a title, an included unelevated app
 * bar, a scroll view, nine CellList sections and two included dividers. inflate creates the tree
 * and passes its root to bind. bind resolves all fourteen children by id, wraps each of the three
 * included layouts in its own binding, and hands everything to the private constructor. Any absent
 * child stops bind at once with an exception naming it, so a returned binding has every field set.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.cells.CellList;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CellList promoTermsCellList;

  @NonNull
  public final CellList myRightsCellList;

  @NonNull
  public final CellList footerCells;

  @NonNull
  public final IncludeDividerBinding firstDivider;

  @NonNull
  public final CellList logoutCells;

  @NonNull
  public final CellList ordersCells;

  @NonNull
  public final CellList paymentCells;

  @NonNull
  public final CellList privacyCells;

  @NonNull
  public final CellList profileCells;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final IncludeDividerBinding secondDivider;

  @NonNull
  public final CellList supportCells;

  @NonNull
  public final IncludeRdAppBarUnelevatedBinding toolbar;

  @NonNull
  public final TextView titleView;

  /**
   * Nine parameters share the CellList type and two share IncludeDividerBinding, so the compiler
   * cannot catch arguments passed in the wrong position; bind must match this order exactly.
   */
  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull CellList promoTermsCellList, @NonNull CellList myRightsCellList, @NonNull CellList footerCells,
      @NonNull IncludeDividerBinding firstDivider, @NonNull CellList logoutCells,
      @NonNull CellList ordersCells, @NonNull CellList paymentCells, @NonNull CellList privacyCells,
      @NonNull CellList profileCells, @NonNull ScrollView scrollView,
      @NonNull IncludeDividerBinding secondDivider, @NonNull CellList supportCells,
      @NonNull IncludeRdAppBarUnelevatedBinding toolbar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.promoTermsCellList = promoTermsCellList;
    this.myRightsCellList = myRightsCellList;
    this.footerCells = footerCells;
    this.firstDivider = firstDivider;
    this.logoutCells = logoutCells;
    this.ordersCells = ordersCells;
    this.paymentCells = paymentCells;
    this.privacyCells = privacyCells;
    this.profileCells = profileCells;
    this.scrollView = scrollView;
    this.secondDivider = secondDivider;
    this.supportCells = supportCells;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand rather than through the inflater so that bind gets the layout's
    // LinearLayout instead of the parent group. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, each setting id first, so a break reports the first absent
    // view of this sequence.
    missingId: {
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.footerCells;
      CellList footerCells = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (footerCells == null) {
        break missingId;
      }

      id = R.id.logoutCells;
      CellList logoutCells = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (logoutCells == null) {
        break missingId;
      }

      id = R.id.ordersCells;
      CellList ordersCells = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (ordersCells == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout: the raw View is found by id and then wrapped in its own
      // binding type.
      IncludeRdAppBarUnelevatedBinding binding_toolbar = IncludeRdAppBarUnelevatedBinding.bind(toolbar);

      id = R.id.paymentCells;
      CellList paymentCells = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (paymentCells == null) {
        break missingId;
      }

      id = R.id.privacyCells;
      CellList privacyCells = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (privacyCells == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }
      // Both dividers use the same binding type, each wrapping a separate included view found
      // under its own id.
      IncludeDividerBinding binding_firstDivider = IncludeDividerBinding.bind(firstDivider);

      id = R.id.profileCells;
      CellList profileCells = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (profileCells == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }
      IncludeDividerBinding binding_secondDivider = IncludeDividerBinding.bind(secondDivider);

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.supportCells;
      CellList supportCells = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (supportCells == null) {
        break missingId;
      }

      id = R.id.myRightsCellList;
      // No cast is written because findChildViewById is generic and infers CellList from the
      // declared type; a view of another class still throws ClassCastException at this assignment.
      CellList myRightsCellList = ViewBindings.findChildViewById(rootView, id);
      if (myRightsCellList == null) {
        break missingId;
      }

      id = R.id.promoTermsCellList;
      CellList promoTermsCellList = ViewBindings.findChildViewById(rootView, id);
      if (promoTermsCellList == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the lookup order above; the
      // root cast needs a LinearLayout.
      return new FragmentMoreBinding((LinearLayout) rootView, promoTermsCellList, myRightsCellList, footerCells, binding_firstDivider,
          logoutCells, ordersCells, paymentCells, privacyCells, profileCells, scrollView,
          binding_secondDivider, supportCells, binding_toolbar, titleView);
    }
    // getResourceName yields the full name, e.g. "pl.normerix.app:id/titleView", which ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
