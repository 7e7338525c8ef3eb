/*
 * Binds one inflated layout, rooted in a LinearLayout, to typed fields so callers reach its views
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind,
 * and bind may also be called on a tree that already exists. bind looks up seventeen children by
 * ID in a fixed order and turns the app-bar include into its own nested binding. It constructs the
 * object only when every lookup succeeds; otherwise it throws, naming the first ID that was not
 * found. All fields are final, so one instance always refers to the same views.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.normerix.app.R;

import pl.normerix.app.presentation.common.components.buttons.ButtonCompactSecondary;
import pl.normerix.app.presentation.common.components.cells.DataCell;
import pl.normerix.app.presentation.common.components.textareas.SectionHeader;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot hands it out with that narrower type in
   * place of the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonCompactSecondary buttonActions;

  @NonNull
  public final ButtonCompactSecondary buttonRegulations;

  @NonNull
  public final RecyclerView chips;

  @NonNull
  public final DataCell dataCellData;

  @NonNull
  public final SectionHeader dataLabel;

  @NonNull
  public final FrameLayout extensions;

  /**
   * Holds the nested binding built from the included app bar, not the raw View, so the bar's own
   * children are reached through it.
   */
  @NonNull
  public final IncludeRdAppBarUnelevatedBinding includeBar;

  @NonNull
  public final DataCell invoiceCell;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ButtonCompactSecondary settingsButton;

  @NonNull
  public final RecyclerView addressRecycler;

  @NonNull
  public final DataCell firstCell;

  @NonNull
  public final ButtonCompactSecondary firstButton;

  @NonNull
  public final ButtonCompactSecondary secondButton;

  @NonNull
  public final ButtonCompactSecondary thirdButton;

  @NonNull
  public final SectionHeader defaultStoreHeader;

  @NonNull
  public final FrameLayout defaultStoreSection;

  /**
   * Private and called only from bind after every lookup returned non-null, which is what lets
   * every field carry NonNull.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonCompactSecondary buttonActions,
      @NonNull ButtonCompactSecondary buttonRegulations, @NonNull RecyclerView chips,
      @NonNull DataCell dataCellData, @NonNull SectionHeader dataLabel,
      @NonNull FrameLayout extensions, @NonNull IncludeRdAppBarUnelevatedBinding includeBar,
      @NonNull DataCell invoiceCell, @NonNull NestedScrollView scrollView,
      @NonNull ButtonCompactSecondary settingsButton, @NonNull RecyclerView addressRecycler,
      @NonNull DataCell firstCell, @NonNull ButtonCompactSecondary firstButton,
      @NonNull ButtonCompactSecondary secondButton, @NonNull ButtonCompactSecondary thirdButton,
      @NonNull SectionHeader defaultStoreHeader, @NonNull FrameLayout defaultStoreSection) {
    this.rootView = rootView;
    this.buttonActions = buttonActions;
    this.buttonRegulations = buttonRegulations;
    this.chips = chips;
    this.dataCellData = dataCellData;
    this.dataLabel = dataLabel;
    this.extensions = extensions;
    this.includeBar = includeBar;
    this.invoiceCell = invoiceCell;
    this.scrollView = scrollView;
    this.settingsButton = settingsButton;
    this.addressRecycler = addressRecycler;
    this.firstCell = firstCell;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.defaultStoreHeader = defaultStoreHeader;
    this.defaultStoreSection = defaultStoreSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the tree is created detached and nothing
    // supplies layout params to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching so that root is the inflated layout's own top view; with
    // true, LayoutInflater returns the parent instead, and bind would search and cast the wrong
    // view. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(2131493056, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Every failed lookup breaks out of this labeled block to the error code below it, while
    // success returns from inside, so the lines after the block run only when a view is missing.
    missingId: {
      // id is reassigned before each lookup so that at a break it still holds the ID just searched
      // for; if buttonActions is found and buttonRegulations is not, the message names the
      // buttonRegulations ID and no later lookup runs.
      id = 2131296381;
      ButtonCompactSecondary buttonActions = ViewBindings.findChildViewById(rootView, id);
      if (buttonActions == null) {
        break missingId;
      }

      id = 2131296391;
      ButtonCompactSecondary buttonRegulations = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegulations == null) {
        break missingId;
      }

      id = 2131296406;
      RecyclerView chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = 2131296872;
      DataCell dataCellData = ViewBindings.findChildViewById(rootView, id);
      if (dataCellData == null) {
        break missingId;
      }

      id = 2131296873;
      SectionHeader dataLabel = ViewBindings.findChildViewById(rootView, id);
      if (dataLabel == null) {
        break missingId;
      }

      id = 2131296874;
      FrameLayout extensions = ViewBindings.findChildViewById(rootView, id);
      if (extensions == null) {
        break missingId;
      }

      id = 2131297186;
      // Only the include's root is located here, as a plain View; its inner views are resolved by
      // IncludeRdAppBarUnelevatedBinding.bind below, and an exception from that call is not caught
      // in this method.
      View includeBar = ViewBindings.findChildViewById(rootView, id);
      if (includeBar == null) {
        break missingId;
      }
      IncludeRdAppBarUnelevatedBinding binding_includeBar = IncludeRdAppBarUnelevatedBinding.bind(includeBar);

      id = 2131297878;
      DataCell invoiceCell = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCell == null) {
        break missingId;
      }

      id = 2131298150;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131298264;
      ButtonCompactSecondary settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.addressRecycler;
      RecyclerView addressRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addressRecycler == null) {
        break missingId;
      }

      id = R.id.firstCell;
      DataCell firstCell = ViewBindings.findChildViewById(rootView, id);
      if (firstCell == null) {
        break missingId;
      }

      id = R.id.firstButton;
      ButtonCompactSecondary firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      ButtonCompactSecondary secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      ButtonCompactSecondary thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.defaultStoreHeader;
      SectionHeader defaultStoreHeader = ViewBindings.findChildViewById(rootView, id);
      if (defaultStoreHeader == null) {
        break missingId;
      }

      id = R.id.defaultStoreSection;
      FrameLayout defaultStoreSection = ViewBindings.findChildViewById(rootView, id);
      if (defaultStoreSection == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new FragmentProfileBinding((LinearLayout) rootView, buttonActions, buttonRegulations,
          chips, dataCellData, dataLabel, extensions, binding_includeBar, invoiceCell, scrollView,
          settingsButton, addressRecycler, firstCell, firstButton, secondButton,
          thirdButton, defaultStoreHeader, defaultStoreSection);
    }
    // getResourceName turns the ID into its full resource name for the message; an ID these
    // Resources do not know would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
