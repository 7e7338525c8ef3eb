/*
 * Gives typed access to the layout that inflate loads. Its LinearLayout root contains twelve
 * CellList rows, six included dividers, an included app bar, a ButtonWidePrimary, a footer
 * component, a ZenvaRaCard, a BannerPromo and a ScrollView. Both inflate overloads end in bind,
 * which resolves all twenty-four children in one fixed sequence and throws a NullPointerException
 * naming the first ID it cannot find. Included layouts are not kept as views: each divider becomes
 * an IncludeDividerBinding and the app bar becomes an IncludeRdAppBarTopLevelUnelevatedBinding.
 * Each of these is bound at the point it is reached in that sequence.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.banners.BannerPromo;
import pl.normerix.app.presentation.common.components.buttons.ButtonWidePrimary;
import pl.normerix.app.presentation.common.components.card.ZenvaRaCard;
import pl.normerix.app.presentation.common.components.cells.CellList;
import pl.normerix.app.presentation.common.components.loyalty.DiamondLoopSectionFooterButtonComponent;

public final class FragmentZenvaRaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ordinal names of the CellList and divider fields follow the order in which bind looks them
   * up.
   */
  @NonNull
  public final CellList headerCellList;

  @NonNull
  public final ButtonWidePrimary primaryButton;

  @NonNull
  public final CellList secondCellList;

  @NonNull
  public final CellList thirdCellList;

  /**
   * Each divider field is its own IncludeDividerBinding instance, found under a distinct ID; its
   * inner views are reached through that binding.
   */
  @NonNull
  public final IncludeDividerBinding firstDivider;

  @NonNull
  public final CellList fourthCellList;

  @NonNull
  public final CellList fifthCellList;

  @NonNull
  public final IncludeDividerBinding secondDivider;

  @NonNull
  public final DiamondLoopSectionFooterButtonComponent footerButton;

  /**
   * Nested binding for the included app bar; its views are reached through this object rather than
   * as direct fields here.
   */
  @NonNull
  public final IncludeRdAppBarTopLevelUnelevatedBinding appBarInclude;

  @NonNull
  public final CellList sixthCellList;

  @NonNull
  public final CellList seventhCellList;

  @NonNull
  public final CellList eighthCellList;

  @NonNull
  public final IncludeDividerBinding thirdDivider;

  @NonNull
  public final ZenvaRaCard zenvaRaCard;

  @NonNull
  public final BannerPromo promoBanner;

  @NonNull
  public final CellList ninthCellList;

  @NonNull
  public final IncludeDividerBinding fourthDivider;

  @NonNull
  public final ScrollView secondLayout;

  @NonNull
  public final CellList tenthCellList;

  @NonNull
  public final IncludeDividerBinding fifthDivider;

  @NonNull
  public final CellList eleventhCellList;

  @NonNull
  public final CellList twelfthCellList;

  @NonNull
  public final IncludeDividerBinding sixthDivider;

  /**
   * bind must pass the arguments in exactly this order. Many parameters share the type CellList or
   * IncludeDividerBinding, so swapping two of them still compiles but attaches fields to the wrong
   * views.
   */
  private FragmentZenvaRaBinding(@NonNull LinearLayout rootView,
      @NonNull CellList headerCellList, @NonNull ButtonWidePrimary primaryButton,
      @NonNull CellList secondCellList, @NonNull CellList thirdCellList,
      @NonNull IncludeDividerBinding firstDivider, @NonNull CellList fourthCellList,
      @NonNull CellList fifthCellList, @NonNull IncludeDividerBinding secondDivider,
      @NonNull DiamondLoopSectionFooterButtonComponent footerButton,
      @NonNull IncludeRdAppBarTopLevelUnelevatedBinding appBarInclude,
      @NonNull CellList sixthCellList, @NonNull CellList seventhCellList,
      @NonNull CellList eighthCellList, @NonNull IncludeDividerBinding thirdDivider,
      @NonNull ZenvaRaCard zenvaRaCard, @NonNull BannerPromo promoBanner,
      @NonNull CellList ninthCellList, @NonNull IncludeDividerBinding fourthDivider,
      @NonNull ScrollView secondLayout, @NonNull CellList tenthCellList,
      @NonNull IncludeDividerBinding fifthDivider, @NonNull CellList eleventhCellList,
      @NonNull CellList twelfthCellList, @NonNull IncludeDividerBinding sixthDivider) {
    this.rootView = rootView;
    this.headerCellList = headerCellList;
    this.primaryButton = primaryButton;
    this.secondCellList = secondCellList;
    this.thirdCellList = thirdCellList;
    this.firstDivider = firstDivider;
    this.fourthCellList = fourthCellList;
    this.fifthCellList = fifthCellList;
    this.secondDivider = secondDivider;
    this.footerButton = footerButton;
    this.appBarInclude = appBarInclude;
    this.sixthCellList = sixthCellList;
    this.seventhCellList = seventhCellList;
    this.eighthCellList = eighthCellList;
    this.thirdDivider = thirdDivider;
    this.zenvaRaCard = zenvaRaCard;
    this.promoBanner = promoBanner;
    this.ninthCellList = ninthCellList;
    this.fourthDivider = fourthDivider;
    this.secondLayout = secondLayout;
    this.tenthCellList = tenthCellList;
    this.fifthDivider = fifthDivider;
    this.eleventhCellList = eleventhCellList;
    this.twelfthCellList = twelfthCellList;
    this.sixthDivider = sixthDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZenvaRaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZenvaRaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout's own root, which
    // bind expects; attaching happens afterwards if requested.
    View root = inflater.inflate(R.layout.fragment_my_hebe, parent, false);
    // A true attachToParent requires a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZenvaRaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is assigned before each lookup so that a break leaves it naming the failing view. For
    // example, if the header, button and two CellLists are found but the first divider include is
    // not, the exception reports that include's ID.
    missingId: {
      id = 2131296440;
      CellList headerCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (headerCellList == null) {
        break missingId;
      }

      id = 2131296656;
      ButtonWidePrimary primaryButton = (ButtonWidePrimary) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296788;
      CellList secondCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (secondCellList == null) {
        break missingId;
      }

      id = 2131296822;
      CellList thirdCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (thirdCellList == null) {
        break missingId;
      }

      id = 2131296823;
      // Found as a plain View because it is handed to IncludeDividerBinding.bind rather than cast;
      // the same pattern repeats for every divider below.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }
      // An exception thrown from this nested bind stops the whole method before the fourth
      // CellList and all later views are checked.
      IncludeDividerBinding binding_firstDivider = IncludeDividerBinding.bind(firstDivider);

      id = 2131296841;
      CellList fourthCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (fourthCellList == null) {
        break missingId;
      }

      id = 2131296894;
      CellList fifthCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (fifthCellList == null) {
        break missingId;
      }

      id = 2131296895;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }
      IncludeDividerBinding binding_secondDivider = IncludeDividerBinding.bind(secondDivider);

      id = 2131296911;
      // Cast directly, so the view at this ID must be a DiamondLoopSectionFooterButtonComponent or
      // the cast throws ClassCastException.
      DiamondLoopSectionFooterButtonComponent footerButton =
          (DiamondLoopSectionFooterButtonComponent) ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = 2131297186;
      View appBarInclude = ViewBindings.findChildViewById(rootView, id);
      if (appBarInclude == null) {
        break missingId;
      }
      // The app bar's own children are resolved inside this call; a missing one fails there,
      // before the sixth CellList is looked up.
      IncludeRdAppBarTopLevelUnelevatedBinding binding_appBarInclude = IncludeRdAppBarTopLevelUnelevatedBinding.bind(appBarInclude);

      id = 2131297344;
      CellList sixthCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (sixthCellList == null) {
        break missingId;
      }

      id = 2131297442;
      CellList seventhCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (seventhCellList == null) {
        break missingId;
      }

      id = 2131297475;
      CellList eighthCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (eighthCellList == null) {
        break missingId;
      }

      id = 2131297476;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }
      IncludeDividerBinding binding_thirdDivider = IncludeDividerBinding.bind(thirdDivider);

      id = 2131297478;
      ZenvaRaCard zenvaRaCard = (ZenvaRaCard) ViewBindings.findChildViewById(rootView, id);
      if (zenvaRaCard == null) {
        break missingId;
      }

      id = 2131297483;
      BannerPromo promoBanner = (BannerPromo) ViewBindings.findChildViewById(rootView, id);
      if (promoBanner == null) {
        break missingId;
      }

      id = 2131297664;
      CellList ninthCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (ninthCellList == null) {
        break missingId;
      }

      id = 2131297665;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }
      IncludeDividerBinding binding_fourthDivider = IncludeDividerBinding.bind(fourthDivider);

      id = 2131298150;
      // Unlike the other containers, this one is stored directly as a ScrollView rather than
      // through a nested binding.
      ScrollView secondLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131298217;
      CellList tenthCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (tenthCellList == null) {
        break missingId;
      }

      id = 2131298218;
      View fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }
      IncludeDividerBinding binding_fifthDivider = IncludeDividerBinding.bind(fifthDivider);

      id = 2131298222;
      CellList eleventhCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (eleventhCellList == null) {
        break missingId;
      }

      id = 2131298336;
      CellList twelfthCellList = (CellList) ViewBindings.findChildViewById(rootView, id);
      if (twelfthCellList == null) {
        break missingId;
      }

      id = 2131298337;
      View sixthDivider = ViewBindings.findChildViewById(rootView, id);
      if (sixthDivider == null) {
        break missingId;
      }
      // The sixth divider is the final lookup, so reaching the constructor call means all
      // twenty-four children were found.
      IncludeDividerBinding binding_sixthDivider = IncludeDividerBinding.bind(sixthDivider);

      // The cast requires the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException even though every child was found.
      return new FragmentZenvaRaBinding((LinearLayout) rootView, headerCellList, primaryButton,
          secondCellList, thirdCellList, binding_firstDivider, fourthCellList, fifthCellList,
          binding_secondDivider, footerButton, binding_appBarInclude, sixthCellList,
          seventhCellList, eighthCellList, binding_thirdDivider, zenvaRaCard, promoBanner,
          ninthCellList, binding_fourthDivider, secondLayout, tenthCellList, binding_fifthDivider,
          eleventhCellList, twelfthCellList, binding_sixthDivider);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
