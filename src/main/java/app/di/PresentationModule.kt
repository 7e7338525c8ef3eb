package app.di

import brands.BrandListViewModel
import checkout.CheckoutFormData
import checkoutpayment.PaymentProcessor
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import consents.DmaConsentViewModel
import consents.RequiredConsentsViewModel
import faq.search.FaqSearchViewModel
import favorites.FavoriteListsViewModel
import filters.FilterOptionsViewModel
import market.MarketSelectionViewModel
import membership.MembershipViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import orders.OrderProductsViewModel
import orders.OrderStateHolder
import payment.GooglePayHandler
import pl.normerix.app.data.entities.AppCountry
import pl.normerix.app.data.entities.BrandSearchRefinement
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.TorveVex
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.RecommendedProductsIdentifier
import pl.normerix.app.data.entities.SelectedShippingMethod
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.SortingOptions
import pl.normerix.app.data.entities.quiz.MobileQuiz
import pl.normerix.app.presentation.auth.signIn.SignInViewModel
import pl.normerix.app.presentation.auth.signIn.resetPassword.ResetPasswordViewModel
import pl.normerix.app.presentation.auth.signUp.SignUpFormViewModel
import pl.normerix.app.presentation.auth.signUp.SignUpViewModel
import pl.normerix.app.presentation.auth.signUp.confirm.pin.SignUpPinViewModel
import pl.normerix.app.presentation.common.fragment.WebViewViewModel
import pl.normerix.app.presentation.country.CountryPickerViewModel
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import pl.normerix.app.presentation.dashboard.cart.CartFragment
import app.cart2.CartViewModel
import pl.normerix.app.presentation.dashboard.cart.added.CartAddedViewModel
import pl.normerix.app.presentation.dashboard.cart.added.ProductAddedToCartSheet
import pl.normerix.app.presentation.dashboard.cart.checkout.CheckoutActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.CheckoutFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.CheckoutViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.address.add.AddAddressFormFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.address.add.AddAddressFormViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.address.invoice.AddInvoiceFormFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.address.invoice.InvoiceViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.address.select.SelectAddressFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.address.select.SelectAddressViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.customer.CheckoutCustomerViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.czsk.CzSkPickUpPointViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.dhl.DhlPrilaRexMapViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.dpd.DpdMapViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.order.CheckoutOrderSummaryFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.order.OrderViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.orlen.OrlenPickupMapViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers.ParcelLockersViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.partial.PartialOrderConsentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.partial.PartialShippingConsentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.giftcard.GiftCardViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.CheckoutShippingViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.partial.renouncement.PartialShippingRenouncementViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment.ShippingPaymentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.CheckoutStoresViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.SearchPostalCodePlaceViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.summary.CheckoutSummaryViewModel
import pl.normerix.app.presentation.dashboard.cart.coupon.AddCouponViewModel
import pl.normerix.app.presentation.dashboard.cart.coupon.CouponViewModel
import pl.normerix.app.presentation.dashboard.favorites.FavoritesFragment
import pl.normerix.app.presentation.dashboard.favorites.FavoritesViewModel
import pl.normerix.app.presentation.dashboard.home.DashboardHomeViewModel
import pl.normerix.app.presentation.dashboard.home.HomeFragment
import pl.normerix.app.presentation.dashboard.home.card.CardViewModel
import pl.normerix.app.presentation.dashboard.home.consents.ConsentsViewModel
import pl.normerix.app.presentation.dashboard.home.notifications.NotificationsViewModel
import pl.normerix.app.presentation.dashboard.home.paper.PaperFragment
import pl.normerix.app.presentation.dashboard.home.quiz.QuizViewModel
import pl.normerix.app.presentation.dashboard.home.scanner.ScannerViewModel
import pl.normerix.app.presentation.dashboard.home.scratch.ScratchOfferViewModel
import pl.normerix.app.presentation.dashboard.zenvara.ZenvaRaFragment
import pl.normerix.app.presentation.dashboard.zenvara.country.CountrySelectionViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.CouponsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.CouponsWithVipViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.VipCouponsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.vipcouponsdetails.CouponActivationViewModel
import pl.normerix.app.presentation.dashboard.zenvara.faq.category.FaqCategoryFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.main.FaqMainCategoriesFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.main.FaqMainViewModel
import pl.normerix.app.presentation.dashboard.zenvara.faq.searchResults.FaqSearchResultsFragment
import pl.normerix.app.presentation.dashboard.zenvara.loyalty.history.LoyaltyHistoryViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.contact.ContactViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.myRights.MyRightsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreListViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.details.StoreDetailsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.ProfileViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.address.AddressSaveViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.address.remove.AddressRemoveViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.email.ChangeEmailViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.phone.ChangePhoneViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.data.EditProfileViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.delete.DeleteAccountViewModel
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.MarketingConsentsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.OfflineTransactionsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.details.TorveVexDetailsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.details.TorveVexFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.OrdersFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.OrdersViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.details.OrderDetailsFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.details.OrderDetailsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.status.ZenvaRaBenefitsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipViewModel
import pl.normerix.app.presentation.dashboard.shop.ShopFragment
import pl.normerix.app.presentation.dashboard.shop.ShopViewModel
import pl.normerix.app.presentation.dashboard.shop.brands.DradeTecViewModel
import pl.normerix.app.presentation.dashboard.shop.categories.ShopCategoriesFragment
import pl.normerix.app.presentation.dashboard.shop.categories.ShopCategoriesViewModel
import pl.normerix.app.presentation.dashboard.shop.mivoNex.MivoNexViewModel
import pl.normerix.app.presentation.dashboard.shop.oblevex.OblevexViewModel
import pl.normerix.app.presentation.dashboard.shop.products.ShopProductsFragment
import pl.normerix.app.presentation.dashboard.shop.products.ShopProductsViewModel
import pl.normerix.app.presentation.dashboard.shop.products.filters.ProductsFiltersViewModel
import pl.normerix.app.presentation.dashboard.shop.products.filters.brands.BrandsViewModel
import pl.normerix.app.presentation.dashboard.shop.products.marketplace.SupplierInfoViewModel
import pl.normerix.app.presentation.dashboard.shop.products.more.MoreCategoriesViewModel
import pl.normerix.app.presentation.dashboard.shop.products.more.lbx.CategoryRefinementViewModel
import pl.normerix.app.presentation.dashboard.shop.promotions.PromotionsViewModel
import pl.normerix.app.presentation.dashboard.shop.recent.RecentProductsViewModel
import pl.normerix.app.presentation.dashboard.shop.recent.RecentlyViewedProductsFragment
import pl.normerix.app.presentation.deeplink.DeepLinkViewModel
import pl.normerix.app.presentation.product.ProductFragment
import pl.normerix.app.presentation.product.ProductViewModel
import pl.normerix.app.presentation.product.partner.WeltaBexViewModel
import pl.normerix.app.presentation.product.reviews.ProductReviewsFragment
import pl.normerix.app.presentation.product.reviews.ProductReviewsViewModel
import pl.normerix.app.presentation.recommender.RecommendedProductsFragment
import pl.normerix.app.presentation.recommender.RecommendedProductsViewModel
import app.recycler.PageState
import drarorix.ShopDraroRixViewModel
import app.favorites.ProductSearchViewModel
import settings.PlainViewModel
import shared.AppMessagesViewModel
import shared.BannersViewModel
import shared.CartStateHolder
import shared.LoyaltyCardViewModel
import shared.NavigationStateHolder
import shared.ProductCarouselViewModel
import shared.ProductListViewModel
import shared.ProductStateHolder
import shared.PromotionBannersViewModel
import shared.ScreenStateHolder
import shopping.ShoppingHistoryViewModel
import shop.sorting.SortingOptionsSheetViewModel
import shop.sorting.SortingOptionsViewModel
import app.startup.AppStartupViewModel
import app.theme.viewmodel.AppThemeViewModel
import app.vip.HowToGetVipViewModel

/**
 * Presentation module: shared state holders, view models and screen scopes.
 */
val presentationModule: Module = module {
    // Shared state holders
    singleOf(::ScreenStateHolder)
    // Singletons: one instance for the whole application, shared by every screen and outliving any
    // view model that receives it.
    singleOf(::NavigationStateHolder)
    singleOf(::ProductStateHolder)
    singleOf(::OrderStateHolder)
    singleOf(::CartStateHolder)

    // Profile and authentication
    viewModelOf(::ProfileViewModel)
    // viewModelOf fills every constructor argument with get(), so none of these view models can
    // take a value from parametersOf.
    viewModelOf(::EditProfileViewModel)
    viewModelOf(::AddressSaveViewModel)
    // The id comes from the caller's parametersOf. Requesting this view model without it fails at
    // creation.
    viewModel { (id: String) -> AddressRemoveViewModel(id, get(), get()) }
    viewModelOf(::ChangePhoneViewModel)
    viewModelOf(::ChangeEmailViewModel)
    viewModelOf(::PlainViewModel)
    viewModelOf(::DeleteAccountViewModel)
    viewModelOf(::SignUpViewModel)
    viewModelOf(::SignUpFormViewModel)
    viewModel { (flow: SignUpFlow, customer: SignUpCustomer) ->
        SignUpPinViewModel(flow, customer, get(), get(), get())
    }
    viewModelOf(::SignInViewModel)
    viewModelOf(::ResetPasswordViewModel)

    // Shop
    viewModelOf(::ShopViewModel)

    // Definitions inside scope<...> resolve only through that screen's scope. Root-level
    // definitions in this module stay reachable from it as a fallback.
    scope<ShopFragment> {
        // Lives as long as the ShopFragment scope and is not shared with HomeFragment or
        // OrdersFragment, which declare their own.
        scoped { PageState() }
        viewModelOf(::ProductListViewModel)
        viewModelOf(::BannersViewModel)
        viewModelOf(::PromotionBannersViewModel)
        viewModelOf(::ProductCarouselViewModel)
        // This module declares AddToCartViewModel only inside screen scopes, so it must be
        // requested through one of them. Resolving it from the root scope finds no definition
        // here.
        viewModelOf(::AddToCartViewModel)
    }

    scope<ShopCategoriesFragment> {
        viewModelOf(::AddToCartViewModel)
    }

    viewModel { (id: String) -> ShopCategoriesViewModel(id, get(), get(), get(), get()) }

    scope<ShopProductsFragment> {
        // Each scope keeps its own PageState. This one is built with 10 instead of the no-argument
        // constructor, and any definition in this scope that requests PageState gets this
        // instance.
        scoped { PageState(10) }
        // The first four values of the caller's parametersOf map positionally to the first four
        // constructor arguments, with types inferred from the constructor. A missing or wrongly
        // typed value fails only when the view model is created.
        viewModel { params ->
            ShopProductsViewModel(
                params.component1(), params.component2(), params.component3(), params.component4(),
                get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
        viewModelOf(::ProductListViewModel)
        viewModelOf(::AddToCartViewModel)
    }

    // Product
    viewModel { params ->
        ProductViewModel(
            params.component1(), params.component2(),
            get(), get(), get(), get(), get(), get(), get(), get()
        )
    }

    scope<ProductFragment> {
        viewModelOf(::AddToCartViewModel)
        // LoyaltyCardViewModel is also declared in the ZenvaRaFragment and HomeFragment scopes.
        // Each copy serves only its own screen.
        viewModelOf(::LoyaltyCardViewModel)
    }

    scope<ProductReviewsFragment> {
        // Separate from the other PageState instances, and this scope passes 15.
        scoped { PageState(15) }
        viewModel { (id: String) -> ProductReviewsViewModel(id, get(), get()) }
    }

    // Search, filters and sorting
    viewModelOf(::ProductSearchViewModel)
    // component1 and component2 come from parametersOf in the caller's order, and their types
    // follow ProductsFiltersViewModel's constructor.
    viewModel { params ->
        ProductsFiltersViewModel(params.component1(), params.component2(), get(), get(), get())
    }
    viewModelOf(::FilterOptionsViewModel)
    // Built only from the caller's value with no injected dependencies. The same applies to
    // SortingOptionsViewModel below.
    viewModel { (refinement: BrandSearchRefinement) -> BrandsViewModel(refinement) }
    viewModelOf(::ShopDraroRixViewModel)
    viewModel { (options: SortingOptions) -> SortingOptionsViewModel(options) }
    viewModelOf(::SortingOptionsSheetViewModel)
    viewModelOf(::PromotionsViewModel)
    viewModelOf(::OblevexViewModel)
    viewModel { params ->
        MoreCategoriesViewModel(params.component1(), params.component2(), params.component3(), get(), get())
    }
    viewModel { params ->
        CategoryRefinementViewModel(params.component1(), params.component2(), get(), get())
    }
    viewModelOf(::BrandListViewModel)
    viewModelOf(::DradeTecViewModel)

    scope<ProductAddedToCartSheet> {
        viewModelOf(::AddToCartViewModel)
    }

    viewModel { params ->
        CartAddedViewModel(params.component1(), params.component2(), params.component3(), get(), get())
    }
    viewModelOf(::RecentProductsViewModel)

    scope<RecentlyViewedProductsFragment> {
        viewModelOf(::AddToCartViewModel)
    }

    viewModelOf(::MivoNexViewModel)

    // My Hebe
    scope<ZenvaRaFragment> {
        viewModelOf(::LoyaltyCardViewModel)
    }

    viewModelOf(::MembershipViewModel)
    viewModelOf(::ZenvaRaBenefitsViewModel)
    viewModelOf(::StoreMapViewModel)
    viewModelOf(::StoreListViewModel)
    viewModelOf(::PlaceSearchViewModel)
    viewModelOf(::StoreDetailsViewModel)
    viewModelOf(::MyRightsViewModel)
    viewModelOf(::AppThemeViewModel)
    viewModelOf(::MarketingConsentsViewModel)

    // Offline shopping and orders
    viewModelOf(::OfflineTransactionsViewModel)
    viewModel { (transaction: TorveVex) ->
        TorveVexDetailsViewModel(transaction, get(), get())
    }

    scope<TorveVexFragment> {
        // Declared in both the offline-transaction and order-details scopes, so each fragment
        // resolves it through its own scope.
        viewModelOf(::OrderProductsViewModel)
    }

    viewModelOf(::ShoppingHistoryViewModel)

    scope<OrdersFragment> {
        scoped { PageState() }
        viewModelOf(::OrdersViewModel)
    }

    viewModel { (order: Order) -> OrderDetailsViewModel(order, get(), get()) }

    scope<OrderDetailsFragment> {
        viewModelOf(::OrderProductsViewModel)
    }

    scope<RecommendedProductsFragment> {
        viewModel { (identifier: RecommendedProductsIdentifier) ->
            RecommendedProductsViewModel(identifier, get(), get())
        }
        viewModelOf(::AddToCartViewModel)
    }

    // Favorites
    viewModelOf(::FavoritesViewModel)
    viewModelOf(::FavoriteListsViewModel)

    scope<FavoritesFragment> {
        viewModelOf(::AddToCartViewModel)
    }

    // Home
    viewModelOf(::AppStartupViewModel)
    viewModelOf(::DashboardHomeViewModel)
    viewModelOf(::CardViewModel)

    scope<HomeFragment> {
        viewModelOf(::BannersViewModel)
        viewModelOf(::PromotionBannersViewModel)
        viewModelOf(::ProductCarouselViewModel)
        // Declared after the view models that may request it. This is fine because resolution
        // happens on request.
        scoped { PageState() }
        viewModelOf(::ProductListViewModel)
        viewModelOf(::AddToCartViewModel)
        viewModelOf(::LoyaltyCardViewModel)
    }

    viewModelOf(::ScannerViewModel)
    viewModelOf(::NotificationsViewModel)
    viewModelOf(::RequiredConsentsViewModel)
    viewModel { (customer: Customer) ->
        ConsentsViewModel(customer, get(), get(), get(), get(), get())
    }

    scope<PaperFragment> {
        viewModelOf(::AddToCartViewModel)
    }

    viewModel { (quiz: MobileQuiz) -> QuizViewModel(quiz, get(), get(), get()) }
    // All three arguments are Strings, so Koin cannot detect a swapped order. The caller's
    // parametersOf must pass them in exactly this order.
    viewModel { (first: String, second: String, third: String) ->
        ScratchOfferViewModel(first, second, third, get(), get(), get())
    }
    viewModelOf(::DmaConsentViewModel)

    // Deep link
    viewModelOf(::DeepLinkViewModel)

    // Cart
    viewModelOf(::CartViewModel)
    viewModelOf(::ParcelLockersViewModel)
    viewModelOf(::CouponViewModel)
    viewModelOf(::AddCouponViewModel)
    viewModelOf(::DhlPrilaRexMapViewModel)
    viewModelOf(::DpdMapViewModel)
    viewModelOf(::OrlenPickupMapViewModel)
    viewModel { (type: ShippingMethodType, id: String) ->
        CzSkPickUpPointViewModel(type, id, get(), get(), get(), get())
    }

    scope<CartFragment> {
        viewModelOf(::AddToCartViewModel)
    }

    // Checkout
    scope<CheckoutActivity> {
        // One CheckoutFormData per CheckoutActivity scope. Every definition resolved in this scope
        // that asks for it gets the same instance, and a new scope starts with a fresh one.
        scoped { CheckoutFormData() }
        // get<CheckoutActivity>() resolves to the activity that owns this scope, so the service
        // can only be built from a CheckoutActivity scope and lives no longer than that scope.
        scoped { GooglePayService(get<CheckoutActivity>()) }
        // Declaration order inside a scope does not matter, because get() runs when the handler is
        // first requested, not when this line is read.
        scoped { GooglePayHandler(get()) }
        // Scoped, so this processor is created once per activity scope and reused by every
        // definition in the scope that requests it.
        scoped { PaymentProcessor(get(), get(), get(), get(), get()) }
        // The number of get() calls must match the constructor exactly. Unlike viewModelOf, adding
        // a constructor dependency here needs another get(). Only info comes from the caller's
        // parametersOf.
        viewModel { (info: CartInfo) ->
            ShippingPaymentViewModel(
                info,
                get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get()
            )
        }
        viewModelOf(::CheckoutCustomerViewModel)
        // Same rule as above: the leading String comes from parametersOf, and the fourteen
        // remaining arguments come from Koin.
        viewModel { (id: String) ->
            CheckoutSummaryViewModel(
                id,
                get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get()
            )
        }
    }

    scope<CheckoutFragment> {
        viewModel { (info: CartInfo) -> CheckoutViewModel(info, get(), get(), get(), get(), get()) }
    }

    scope<ShippingMethodsFragment> {
        // The caller must pass info, method and flag in this order. A swapped or missing value
        // surfaces only at creation, not at compile time.
        viewModel { (info: CartInfo, method: SelectedShippingMethod, flag: Boolean) ->
            CheckoutShippingViewModel(
                info, method, flag,
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
    }

    scope<PaymentFragment> {
        // id first, then flag, matching the caller's parametersOf order.
        viewModel { (id: String, flag: Boolean) ->
            PaymentViewModel(id, flag, get(), get(), get(), get(), get(), get(), get())
        }
    }

    scope<SelectAddressFragment> {
        // id first, then info. The parametersOf order at the call site must match.
        viewModel { (id: String, info: CartInfo) ->
            SelectAddressViewModel(id, info, get(), get(), get(), get(), get())
        }
    }

    scope<AddAddressFormFragment> {
        viewModelOf(::AddAddressFormViewModel)
    }

    scope<AddInvoiceFormFragment> {
        viewModel { (id: String) -> InvoiceViewModel(id, get(), get(), get(), get()) }
    }

    // Takes no caller parameters, so both arguments are injected.
    viewModel { SearchPostalCodePlaceViewModel(get(), get()) }
    // Here CartInfo comes first and the String second, the reverse of SelectAddressViewModel. Each
    // definition's own order applies.
    viewModel { (info: CartInfo, id: String) -> CheckoutStoresViewModel(info, id, get(), get()) }
    viewModelOf(::GiftCardViewModel)

    scope<CheckoutOrderSummaryFragment> {
        viewModelOf(::AddToCartViewModel)
    }

    viewModel { (id: String) -> OrderViewModel(id, get(), get()) }
    viewModelOf(::PartialOrderConsentViewModel)
    viewModelOf(::PartialShippingConsentViewModel)

    // FAQ
    scope<FaqMainCategoriesFragment> {
        // FaqSearchViewModel is declared in three separate scopes, so each of these fragments
        // resolves it through its own scope definition.
        viewModelOf(::FaqSearchViewModel)
    }

    scope<FaqSearchResultsFragment> {
        viewModelOf(::FaqSearchViewModel)
    }

    scope<FaqCategoryFragment> {
        viewModelOf(::FaqSearchViewModel)
    }

    viewModelOf(::FaqMainViewModel)

    // Coupons, country and loyalty
    viewModelOf(::CouponsViewModel)
    viewModelOf(::CouponsWithVipViewModel)
    viewModelOf(::VipCouponsViewModel)
    viewModelOf(::WebViewViewModel)
    // The country is passed by the caller but sits last in the constructor, after the five
    // injected dependencies.
    viewModel { (country: AppCountry) ->
        CountrySelectionViewModel(get(), get(), get(), get(), get(), country)
    }
    viewModelOf(::CountryPickerViewModel)
    viewModelOf(::MarketSelectionViewModel)
    viewModelOf(::PartialShippingRenouncementViewModel)
    viewModelOf(::ContactViewModel)
    viewModelOf(::LoyaltyHistoryViewModel)
    viewModelOf(::CouponActivationViewModel)
    viewModelOf(::MyStatusVipViewModel)
    viewModelOf(::HowToGetVipViewModel)
    viewModelOf(::AppMessagesViewModel)
    viewModelOf(::SupplierInfoViewModel)
    viewModelOf(::WeltaBexViewModel)
}
