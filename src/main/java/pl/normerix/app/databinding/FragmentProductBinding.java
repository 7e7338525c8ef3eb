/*
 * Holds typed references to the views of the fragment_product layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout and hand its root to bind,
 * which looks up each required child by id in a fixed order and feeds them to the private
 * constructor; bind can also be called on a root inflated elsewhere. The three included
 * sub-layouts are wrapped in their own binding types instead of being stored as bare views. All
 * fields are final and set once, and if any required id is absent bind throws rather than
 * returning a partial binding.
 */
package pl.normerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import pl.normerix.app.R;
import pl.normerix.app.presentation.common.components.buttons.ButtonWideSpecial;
import pl.normerix.app.presentation.common.components.cells.CellActionStars;
import pl.normerix.app.presentation.common.components.cells.CellList;
import pl.normerix.app.presentation.common.components.elements.ItemsDropdown;
import pl.normerix.app.presentation.common.components.patterns.DefaultErrorState;
import pl.normerix.app.presentation.common.components.products.PriceCartPromo;
import pl.normerix.app.presentation.common.components.products.omnibus.component.OmnibusLarge;
import pl.normerix.app.presentation.product.carousel.ProductCarousel;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * layout it came from.
 */
public final class FragmentProductBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts whatever root it receives to LinearLayout, so a root of
   * another class fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addToCartButtonContainer;

  @NonNull
  public final ButtonWideSpecial addToCartButtonView;

  /**
   * Filled from the child with id app_bar, so search the layout for that id rather than for this
   * field's name.
   */
  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final OmnibusLarge bannerOmnibusView;

  @NonNull
  public final ProductCarousel bestSellersCarousel;

  @NonNull
  public final CellActionStars cellActionStars;

  @NonNull
  public final CellList cellLead;

  @NonNull
  public final TextView cellTop;

  @NonNull
  public final DefaultErrorState containerActionPrice;

  @NonNull
  public final MaterialCheckBox containerAdditional;

  @NonNull
  public final TextView containerDelivery;

  @NonNull
  public final TextView deliveryTitle;

  @NonNull
  public final LinearLayout gallery;

  /**
   * Binding for the view included under id image_gallery, built by
   * IncludeCarouselProductImagesBinding.bind; the raw included view itself is not kept as a field.
   */
  @NonNull
  public final IncludeCarouselProductImagesBinding imageGallery;

  /**
   * Binding for the view included under id image_options, built the same way as imageGallery.
   */
  @NonNull
  public final IncludeProductVariantsBinding imageOptions;

  /**
   * Filled from the child with id image_view, and typed as a CellList rather than an ImageView.
   */
  @NonNull
  public final CellList imageView;

  @NonNull
  public final CellList imageViewWorld;

  @NonNull
  public final ConstraintLayout listActionPreSales;

  @NonNull
  public final CellList listActionUnavailable;

  @NonNull
  public final TextView listAdditional;

  @NonNull
  public final MaterialButton listLead;

  @NonNull
  public final ProductCarousel listSheet;

  /**
   * Binding for the view included under id pager_option, wrapped by
   * IncludePriceWithCouponBinding.bind.
   */
  @NonNull
  public final IncludePriceWithCouponBinding pagerOption;

  @NonNull
  public final ConstraintLayout pagerSpecial;

  @NonNull
  public final LinearLayout paymentButton;

  @NonNull
  public final PriceCartPromo paymentContainerView;

  /**
   * Declared as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View paymentTitle;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final RecyclerView priceView;

  @NonNull
  public final ItemsDropdown progress;

  /**
   * Filled from the child with id scroll_view; the field name does not follow that id.
   */
  @NonNull
  public final NestedScrollView quantityContainer;

  @NonNull
  public final TextView quantityMinus;

  @NonNull
  public final TextView quantityPlus;

  @NonNull
  public final ImageButton quantitySelector;

  @NonNull
  public final TextView quantityView;

  @NonNull
  public final TextView rating;

  @NonNull
  public final SwipeRefreshLayout sopEmployeeNumberEdit;

  @NonNull
  public final TextView sopEmployeeNumberLabel;

  @NonNull
  public final TextView webView;

  /**
   * Private so instances come only from bind, which has already checked every argument; parameters
   * run in the same order as the fields, so adding a view means touching the field list, this
   * constructor and the call at the end of bind.
   */
  private FragmentProductBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addToCartButtonContainer, @NonNull ButtonWideSpecial addToCartButtonView,
      @NonNull LinearLayout bannerContainer, @NonNull ImageView bannerImageView,
      @NonNull OmnibusLarge bannerOmnibusView, @NonNull ProductCarousel bestSellersCarousel,
      @NonNull CellActionStars cellActionStars, @NonNull CellList cellLead,
      @NonNull TextView cellTop, @NonNull DefaultErrorState containerActionPrice,
      @NonNull MaterialCheckBox containerAdditional, @NonNull TextView containerDelivery,
      @NonNull TextView deliveryTitle, @NonNull LinearLayout gallery,
      @NonNull IncludeCarouselProductImagesBinding imageGallery,
      @NonNull IncludeProductVariantsBinding imageOptions, @NonNull CellList imageView,
      @NonNull CellList imageViewWorld, @NonNull ConstraintLayout listActionPreSales,
      @NonNull CellList listActionUnavailable, @NonNull TextView listAdditional,
      @NonNull MaterialButton listLead, @NonNull ProductCarousel listSheet,
      @NonNull IncludePriceWithCouponBinding pagerOption,
      @NonNull ConstraintLayout pagerSpecial, @NonNull LinearLayout paymentButton,
      @NonNull PriceCartPromo paymentContainerView, @NonNull View paymentTitle,
      @NonNull LinearLayout priceContainer, @NonNull RecyclerView priceView,
      @NonNull ItemsDropdown progress, @NonNull NestedScrollView quantityContainer,
      @NonNull TextView quantityMinus, @NonNull TextView quantityPlus,
      @NonNull ImageButton quantitySelector, @NonNull TextView quantityView,
      @NonNull TextView rating, @NonNull SwipeRefreshLayout sopEmployeeNumberEdit,
      @NonNull TextView sopEmployeeNumberLabel, @NonNull TextView webView) {
    this.rootView = rootView;
    this.addToCartButtonContainer = addToCartButtonContainer;
    this.addToCartButtonView = addToCartButtonView;
    this.bannerContainer = bannerContainer;
    this.bannerImageView = bannerImageView;
    this.bannerOmnibusView = bannerOmnibusView;
    this.bestSellersCarousel = bestSellersCarousel;
    this.cellActionStars = cellActionStars;
    this.cellLead = cellLead;
    this.cellTop = cellTop;
    this.containerActionPrice = containerActionPrice;
    this.containerAdditional = containerAdditional;
    this.containerDelivery = containerDelivery;
    this.deliveryTitle = deliveryTitle;
    this.gallery = gallery;
    this.imageGallery = imageGallery;
    this.imageOptions = imageOptions;
    this.imageView = imageView;
    this.imageViewWorld = imageViewWorld;
    this.listActionPreSales = listActionPreSales;
    this.listActionUnavailable = listActionUnavailable;
    this.listAdditional = listAdditional;
    this.listLead = listLead;
    this.listSheet = listSheet;
    this.pagerOption = pagerOption;
    this.pagerSpecial = pagerSpecial;
    this.paymentButton = paymentButton;
    this.paymentContainerView = paymentContainerView;
    this.paymentTitle = paymentTitle;
    this.priceContainer = priceContainer;
    this.priceView = priceView;
    this.progress = progress;
    this.quantityContainer = quantityContainer;
    this.quantityMinus = quantityMinus;
    this.quantityPlus = quantityPlus;
    this.quantitySelector = quantitySelector;
    this.quantityView = quantityView;
    this.rating = rating;
    this.sopEmployeeNumberEdit = sopEmployeeNumberEdit;
    this.sopEmployeeNumberLabel = sopEmployeeNumberLabel;
    this.webView = webView;
  }

  /**
   * Returns the exact view bind received; each field points to one of its descendants, since the
   * lookups search only below it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is only lent to the inflater for building the root's layout params;
   * attaching is done separately below. Passing attachToParent as true with a null parent fails at
   * addView with NullPointerException.
   */
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching: with true it would return parent rather than the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required id is missing the exception comes with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only if every required child is found under rootView; otherwise it throws
   * before any object is built. rootView must be a LinearLayout holding this layout's hierarchy.
   */
  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id is overwritten just before each lookup, so at a break it names the view just searched
    // for. If cell_lead and rating were both absent, only cell_lead would be reported, because it
    // is checked first.
    missingId: {
      id = R.id.add_to_cart_button_container;
      // findChildViewById returns null when no descendant has this id. Its result is cast to the
      // variable's type, so a view of another class under this id fails with ClassCastException
      // instead of breaking out.
      FrameLayout addToCartButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButtonContainer == null) {
        break missingId;
      }

      id = R.id.add_to_cart_button_view;
      ButtonWideSpecial addToCartButtonView = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButtonView == null) {
        break missingId;
      }

      id = R.id.app_bar;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_image_view;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.banner_omnibus_view;
      OmnibusLarge bannerOmnibusView = ViewBindings.findChildViewById(rootView, id);
      if (bannerOmnibusView == null) {
        break missingId;
      }

      id = R.id.best_sellers_carousel;
      ProductCarousel bestSellersCarousel = ViewBindings.findChildViewById(rootView, id);
      if (bestSellersCarousel == null) {
        break missingId;
      }

      id = R.id.cell_action_stars;
      CellActionStars cellActionStars = ViewBindings.findChildViewById(rootView, id);
      if (cellActionStars == null) {
        break missingId;
      }

      id = R.id.cell_lead;
      CellList cellLead = ViewBindings.findChildViewById(rootView, id);
      if (cellLead == null) {
        break missingId;
      }

      id = R.id.cell_top;
      TextView cellTop = ViewBindings.findChildViewById(rootView, id);
      if (cellTop == null) {
        break missingId;
      }

      id = R.id.container_action_price;
      DefaultErrorState containerActionPrice = ViewBindings.findChildViewById(rootView, id);
      if (containerActionPrice == null) {
        break missingId;
      }

      id = R.id.container_additional;
      MaterialCheckBox containerAdditional = ViewBindings.findChildViewById(rootView, id);
      if (containerAdditional == null) {
        break missingId;
      }

      id = R.id.container_delivery;
      TextView containerDelivery = ViewBindings.findChildViewById(rootView, id);
      if (containerDelivery == null) {
        break missingId;
      }

      id = R.id.delivery_title;
      TextView deliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitle == null) {
        break missingId;
      }

      id = R.id.gallery;
      LinearLayout gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.image_gallery;
      // The include's root is fetched as a plain View and null-checked before wrapping, so a
      // missing include is reported by its own id like any other view.
      View imageGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageGallery == null) {
        break missingId;
      }
      // The wrapper is built right away, inside the block, so it is ready before the constructor
      // runs; the outer binding stores this wrapper and not the bare view.
      IncludeCarouselProductImagesBinding bindingImageGallery = IncludeCarouselProductImagesBinding.bind(imageGallery);

      id = R.id.image_options;
      View imageOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageOptions == null) {
        break missingId;
      }
      IncludeProductVariantsBinding bindingImageOptions = IncludeProductVariantsBinding.bind(imageOptions);

      id = R.id.image_view;
      CellList imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_world;
      CellList imageViewWorld = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWorld == null) {
        break missingId;
      }

      id = R.id.list_action_pre_sales;
      ConstraintLayout listActionPreSales = ViewBindings.findChildViewById(rootView, id);
      if (listActionPreSales == null) {
        break missingId;
      }

      id = R.id.list_action_unavailable;
      CellList listActionUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (listActionUnavailable == null) {
        break missingId;
      }

      id = R.id.list_additional;
      TextView listAdditional = ViewBindings.findChildViewById(rootView, id);
      if (listAdditional == null) {
        break missingId;
      }

      id = R.id.list_lead;
      MaterialButton listLead = ViewBindings.findChildViewById(rootView, id);
      if (listLead == null) {
        break missingId;
      }

      id = R.id.list_sheet;
      ProductCarousel listSheet = ViewBindings.findChildViewById(rootView, id);
      if (listSheet == null) {
        break missingId;
      }

      id = R.id.pager_option;
      View pagerOption = ViewBindings.findChildViewById(rootView, id);
      if (pagerOption == null) {
        break missingId;
      }
      // Same wrapping step as for image_gallery, this time for the pager_option include.
      IncludePriceWithCouponBinding bindingPagerOption = IncludePriceWithCouponBinding.bind(pagerOption);

      id = R.id.pager_special;
      ConstraintLayout pagerSpecial = ViewBindings.findChildViewById(rootView, id);
      if (pagerSpecial == null) {
        break missingId;
      }

      id = R.id.payment_button;
      LinearLayout paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.payment_container_view;
      PriceCartPromo paymentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainerView == null) {
        break missingId;
      }

      id = R.id.payment_title;
      // Only View is asked for, so any view class placed under payment_title passes this lookup.
      View paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price_view;
      RecyclerView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.progress;
      ItemsDropdown progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // R.id.scroll_view also appears in fragment_profile_address as a ScrollView; ids are shared
      // across layouts, and each bind casts to its own layout's class.
      NestedScrollView quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.quantity_minus;
      TextView quantityMinus = ViewBindings.findChildViewById(rootView, id);
      if (quantityMinus == null) {
        break missingId;
      }

      id = R.id.quantity_plus;
      TextView quantityPlus = ViewBindings.findChildViewById(rootView, id);
      if (quantityPlus == null) {
        break missingId;
      }

      id = R.id.quantity_selector;
      ImageButton quantitySelector = ViewBindings.findChildViewById(rootView, id);
      if (quantitySelector == null) {
        break missingId;
      }

      id = R.id.quantity_view;
      TextView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.sop_employee_number_edit;
      SwipeRefreshLayout sopEmployeeNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (sopEmployeeNumberEdit == null) {
        break missingId;
      }

      id = R.id.sop_employee_number_label;
      TextView sopEmployeeNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (sopEmployeeNumberLabel == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The last check; once webView is found, every required child of the layout has been
      // located.
      TextView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when no check broke out. The three include slots receive bindingImageGallery,
      // bindingImageOptions and bindingPagerOption rather than the raw views, and rootView is cast
      // to LinearLayout at this point.
      return new FragmentProductBinding((LinearLayout) rootView, addToCartButtonContainer,
          addToCartButtonView, bannerContainer, bannerImageView, bannerOmnibusView,
          bestSellersCarousel, cellActionStars, cellLead, cellTop, containerActionPrice,
          containerAdditional, containerDelivery, deliveryTitle, gallery, bindingImageGallery,
          bindingImageOptions, imageView, imageViewWorld, listActionPreSales,
          listActionUnavailable, listAdditional, listLead, listSheet, bindingPagerOption,
          pagerSpecial, paymentButton, paymentContainerView, paymentTitle, priceContainer,
          priceView, progress, quantityContainer, quantityMinus, quantityPlus, quantitySelector,
          quantityView, rating, sopEmployeeNumberEdit, sopEmployeeNumberLabel, webView);
    }
    // Reached only through a break, with id set to the missing view. getResourceName gives a
    // package:type/entry string, e.g. "pl.normerix.app:id/add_to_cart_button_container". It throws
    // Resources.NotFoundException if id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying the resource name, so the first
    // absent id appears in the crash message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
