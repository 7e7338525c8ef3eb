/*
 * Builds the Koin module that creates the app's presentation objects: a view model for each
 * screen, page-state holders, and the checkout's payment helpers. Most view models use
 * viewModelOf, which fills every constructor argument with get(). The rest use a lambda that takes
 * runtime values from the caller's parametersOf by position and resolves the remaining arguments
 * from the container. Definitions inside a scope<T> block are visible only when resolved through a
 * scope of that component type. Scoped objects such as PageState or CheckoutFormData exist once
 * per scope instance and are found before any root definition of the same type. CheckoutActivity's
 * scope is declared in two blocks, and both add to the same scope.
 */
package app.di

import pl.normerix.app.presentation.dashboard.zenvara.status.ZenvaRaBenefitsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.RegularCouponsViewModel
import app.cart2.ReorderViewModel
import app.favorites3.GetFavoritesUseCase
import pl.normerix.app.presentation.dashboard.favorites.FavoritesViewModel as FavoritesScreenViewModel
import dhl.DhlPrilaRexByIdFetcher
import org.koin.core.module.dsl.scopedOf
import app.payment.GooglePayReadinessChecker
import address.UpdateCustomerAddress
import analytics.AnalyticsLogger
import app.account.SearchHistory
import app.auth.LoginUseCase
import app.auth3.SignUpTokenStorage
import app.cache.PairCache
import app.cart.CartApiHolder
import app.cart.CartInventoryReserver
import app.cart.GetCartByIdUseCase
import app.contact.ContactHoursRepository
import app.content.ContentWrapper
import app.coupon.ApplyCouponUseCase
import app.coupon.RemoveCouponUseCase
import app.coupon.ValidateCouponsUseCase
import app.customer2.CustomerRepository
import app.data.repository.BasketConsentRepository
import app.data.repository.ConsentTextRepository
import app.deeplink.DeepLinkLauncher
import app.faq.repository.FaqCategoriesRepository
import app.faq.repository.FaqSearchRepository
import app.favorites.PlpViewModel
import app.orders.OfflineTransactionsLoader
import app.orders.OrderDetailsLoader
import app.orders.OrderListLoader
import app.partners.SupplierDetailsRepository
import app.partners.WeltaBexRepository
import app.payment.FailOrderUseCase
import app.payment.PayUConfigurationProvider
import app.pickup2.PickUpPointRepository
import app.search.CategoryRefinementRepository
import app.search2.ShopProductSearchRepository
import app.session.SessionLoader
import app.shop.DradeTecRepository
import app.signup.SignUpAuthRepository
import app.store.StoreRepository
import app.torviza.TorviZaSearch
import app.tracking.wishlist.WishlistTracker
import app.wellarix.PickupPointRepository
import app.zenvara.LoyaltyStatusSync
import consent.DmaConsentRepository
import refinement.ShopFiltersViewModel
import shipping.ShipmentBannerRepository
import shipping.ShippingMethodSelector
import shipping.ShippingMethodsRepository
import shipping.StoreShippingRepository
import similarproducts.GetProductDetailsUseCase
import similarproducts.ProductDetailsGateway
import pl.normerix.app.presentation.dashboard.shop.ShopFragment
import pl.normerix.app.presentation.dashboard.shop.products.ShopProductsFragment
import pl.normerix.app.presentation.product.ProductFragment
import pl.normerix.app.presentation.dashboard.home.HomeFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.CheckoutActivity
import pl.normerix.app.presentation.dashboard.shop.products.ShopProductsViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment.ShippingPaymentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.customer.CheckoutCustomerViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.summary.CheckoutSummaryViewModel
import app.analytics.ProductAnalyticsTracker
import app.bestsellers.BestsellersViewModel
import app.consent.ConsentViewModel
import app.favorites.SearchViewModel
import app.favorites.SearchViewModel2
import app.favorites.ShopStateViewModel
import app.favorites.SignedInViewModel
import pl.normerix.app.presentation.product.reviews.sort.SortReviewsViewModel
import pl.normerix.app.presentation.dashboard.cart.CartViewModel as CartScreenViewModel
import checkout.CheckoutFormData
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import app.favorites.ProductNotifyViewModel
import app.favorites.TutorialViewModel
import app.product.quantity.ProductQuantityViewModel
import app.productreviews.filters.ProductReviewFiltersViewModel
import chat2.ChatViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import pl.normerix.app.presentation.splash.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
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
import pl.normerix.app.presentation.auth.signUp.confirm.pin.SignUpPinViewModel
import pl.normerix.app.presentation.common.fragment.WebViewViewModel
import pl.normerix.app.presentation.country.CountryPickerViewModel
import pl.normerix.app.presentation.dashboard.cart.coupon.CouponViewModel
import pl.normerix.app.presentation.dashboard.shop.recent.RecentProductsViewModel
import pl.normerix.app.presentation.product.partner.WeltaBexViewModel
import pl.normerix.app.presentation.product.reviews.ProductReviewsViewModel
import pl.normerix.app.presentation.recommender.RecommendedProductsViewModel
import app.recycler.PageState
import app.startup.AppStartupViewModel
import app.cart2.CartViewModel
import app.theme.viewmodel.AppThemeViewModel
import app.vip.HowToGetVipViewModel
import consents.DmaConsentViewModel
import consents.RequiredConsentsViewModel
import pl.normerix.app.presentation.auth.signIn.SignInViewModel
import pl.normerix.app.presentation.auth.signIn.resetPassword.ResetPasswordViewModel
import pl.normerix.app.presentation.dashboard.cart.added.CartAddedViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.address.select.SelectAddressViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.czsk.CzSkPickUpPointViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.dhl.DhlPrilaRexMapViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.dpd.DpdMapViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.order.OrderViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.orlen.OrlenPickupMapViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers.ParcelLockersViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.partial.PartialOrderConsentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.partial.PartialShippingConsentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.CheckoutStoresViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.SearchPostalCodePlaceViewModel
import pl.normerix.app.presentation.dashboard.cart.coupon.AddCouponViewModel
import pl.normerix.app.presentation.dashboard.home.card.CardViewModel
import pl.normerix.app.presentation.dashboard.home.notifications.NotificationsViewModel
import pl.normerix.app.presentation.dashboard.home.quiz.QuizViewModel
import pl.normerix.app.presentation.dashboard.home.scanner.ScannerViewModel
import pl.normerix.app.presentation.dashboard.home.scratch.ScratchOfferViewModel
import pl.normerix.app.presentation.dashboard.shop.brands.DradeTecViewModel
import pl.normerix.app.presentation.dashboard.shop.categories.ShopCategoriesViewModel
import pl.normerix.app.presentation.dashboard.shop.products.more.MoreCategoriesViewModel
import pl.normerix.app.presentation.dashboard.shop.promotions.PromotionsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.vipcouponsdetails.CouponActivationViewModel
import pl.normerix.app.presentation.dashboard.zenvara.faq.main.FaqMainViewModel
import pl.normerix.app.presentation.dashboard.zenvara.loyalty.history.LoyaltyHistoryViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.contact.ContactViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.myRights.MyRightsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.PlaceSearchViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreListViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoreMapViewModel
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.details.StoreDetailsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.address.AddressSaveViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.address.remove.AddressRemoveViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.email.ChangeEmailViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.phone.ChangePhoneViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.data.EditProfileViewModel
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.MarketingConsentsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.OfflineTransactionsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.details.TorveVexDetailsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.details.OrderDetailsViewModel
import pl.normerix.app.presentation.deeplink.DeepLinkViewModel
import pl.normerix.app.presentation.product.ProductViewModel
import pl.normerix.app.presentation.auth.signUp.SignUpViewModel
import app.favorites.FavoritesViewModel
import pl.normerix.app.presentation.dashboard.home.DashboardHomeViewModel
import pl.normerix.app.presentation.dashboard.home.consents.ConsentsViewModel
import pl.normerix.app.presentation.dashboard.shop.oblevex.OblevexViewModel
import pl.normerix.app.presentation.dashboard.zenvara.country.CountrySelectionViewModel
import pl.normerix.app.presentation.auth.signUp.SignUpViewModel2
import pl.normerix.app.presentation.dashboard.shop.products.marketplace.MarketplaceSupplierInfoViewModel
import app.favorites.ProductSearchViewModel
import drarorix.ShopDraroRixViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.giftcard.GiftCardViewModel
import pl.normerix.app.presentation.dashboard.shop.ShopViewModel
import pl.normerix.app.presentation.dashboard.shop.mivoNex.MivoNexViewModel
import pl.normerix.app.presentation.dashboard.shop.products.filters.ProductsFiltersViewModel
import pl.normerix.app.presentation.dashboard.shop.products.filters.brands.BrandsViewModel
import pl.normerix.app.presentation.dashboard.shop.products.more.lbx.CategoryRefinementViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.CouponsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.VipCouponsViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.ProfileViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.delete.DeleteAccountViewModel
import shop.sorting.SortingOptionsSheetViewModel
import shop.sorting.SortingOptionsViewModel
import faq.search.FaqSearchViewModel
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import pl.normerix.app.presentation.dashboard.cart.CartFragment
import pl.normerix.app.presentation.dashboard.cart.added.ProductAddedToCartSheet
import pl.normerix.app.presentation.dashboard.cart.checkout.CheckoutFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.CheckoutViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.address.add.AddAddressFormFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.address.add.AddAddressFormViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.address.invoice.AddInvoiceFormFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.address.invoice.InvoiceViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.address.select.SelectAddressFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.order.CheckoutOrderSummaryFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.CheckoutShippingViewModel
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.partial.renouncement.PartialShippingRenouncementViewModel
import pl.normerix.app.presentation.dashboard.favorites.FavoritesFragment
import pl.normerix.app.presentation.dashboard.home.paper.PaperFragment
import pl.normerix.app.presentation.dashboard.shop.categories.ShopCategoriesFragment
import pl.normerix.app.presentation.dashboard.shop.recent.RecentlyViewedProductsFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.category.FaqCategoryFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.main.FaqMainCategoriesFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.searchResults.FaqSearchResultsFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.OrdersFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.OrdersViewModel
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipViewModel
import pl.normerix.app.presentation.product.reviews.ProductReviewsFragment
import pl.normerix.app.presentation.recommender.RecommendedProductsFragment

/**
 * Presentation module: shared state holders, view models and screen scopes.
 */
val presentationModule: Module = module {

    // This line and the next two call an external definition object with the current scope and the
    // caller's parameter holder, so anything passed in parametersOf reaches that object. The
    // result is then cast to the declared view model type, and a mismatch fails with a
    // ClassCastException when the view model is requested.
    viewModel<PlpViewModel> { AccountSingleDef()(this, it) as PlpViewModel }  // AccountSingleDef.kt
    viewModel<SortingOptionsViewModel> { EmptyLoyaltyViewModelDefinition()(this, it) as SortingOptionsViewModel }  // EmptyLoyaltyViewModelDefinition.kt
    viewModel<ShopFiltersViewModel> { PromoViewModelDefinition()(this, it) as ShopFiltersViewModel }  // PromoViewModelDefinition.kt
    // The caller must supply parametersOf(flow, customer) in that order. Each destructured value
    // is cast to its declared type, so a swapped or missing argument fails at creation instead of
    // at compile time. The three trailing constructor arguments come from the container.
    viewModel { (flow: SignUpFlow, customer: SignUpCustomer) ->
        SignUpPinViewModel(flow, customer, get(), get(), get())
    }

    // viewModelOf fills every constructor parameter with get(), so each parameter type of the view
    // models in this run must be resolvable when the view model is created, or creation fails at
    // runtime rather than at startup.
    viewModelOf(::RecentProductsViewModel)
    viewModelOf(::ChatViewModel)
    viewModelOf(::SplashViewModel)
    viewModelOf(::ProductNotifyViewModel)
    viewModelOf(::ProductQuantityViewModel)
    viewModelOf(::ProductReviewFiltersViewModel)
    viewModelOf(::TutorialViewModel)

    // Home
    viewModelOf(::AppStartupViewModel)

    viewModelOf(::CouponViewModel)

    viewModelOf(::WebViewViewModel)
    viewModelOf(::CountryPickerViewModel)
    viewModelOf(::WeltaBexViewModel)
    viewModelOf(::EditProfileViewModel)
    viewModelOf(::AddressSaveViewModel)
    // The single String from parametersOf becomes the first constructor argument, and the two
    // others are resolved by type.
    viewModel { (id: String) -> AddressRemoveViewModel(id, get(), get()) }
    viewModelOf(::ChangePhoneViewModel)
    viewModelOf(::ChangeEmailViewModel)
    viewModelOf(::SignInViewModel)
    viewModelOf(::ResetPasswordViewModel)
    // The caller must pass the String. Without it, the destructuring finds no parameter and the
    // view model cannot be built.
    viewModel { (id: String) -> ShopCategoriesViewModel(id, get(), get(), get(), get()) }
    // Product
    viewModel { params ->
        ProductViewModel(
            params.component1(), params.component2(),
            get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModelOf(::PromotionsViewModel)
    // Three caller values are taken by position, followed by two resolved dependencies. The
    // compiler cannot check that the caller's parametersOf matches this constructor order.
    viewModel { params ->
        MoreCategoriesViewModel(params.component1(), params.component2(), params.component3(), get(), get())
    }
    viewModelOf(::DradeTecViewModel)
    // Same positional pattern as above: three values from the caller, then two from the container.
    viewModel { params ->
        CartAddedViewModel(params.component1(), params.component2(), params.component3(), get(), get())
    }
    viewModelOf(::StoreMapViewModel)
    viewModelOf(::StoreListViewModel)
    viewModelOf(::PlaceSearchViewModel)
    viewModelOf(::StoreDetailsViewModel)
    viewModelOf(::MyRightsViewModel)
    viewModelOf(::AppThemeViewModel)
    viewModelOf(::MarketingConsentsViewModel)
    // Offline shopping and orders
    viewModelOf(::OfflineTransactionsViewModel)
    // The transaction comes from the caller, so each details view model is bound to the TorveVex
    // its screen was opened with, not to anything in the container.
    viewModel { (transaction: TorveVex) ->
        TorveVexDetailsViewModel(transaction, get(), get())
    }
    // Likewise, the Order is passed by the caller and only the two trailing arguments are
    // resolved.
    viewModel { (order: Order) -> OrderDetailsViewModel(order, get(), get()) }
    viewModelOf(::CardViewModel)
    viewModelOf(::ScannerViewModel)
    viewModelOf(::NotificationsViewModel)
    viewModelOf(::RequiredConsentsViewModel)
    // The quiz object must be supplied in parametersOf, and three dependencies are resolved after
    // it.
    viewModel { (quiz: MobileQuiz) -> QuizViewModel(quiz, get(), get(), get()) }
    // All three parameters are Strings, so the typed destructuring cannot catch a wrong order.
    // Passing the same three values in another sequence builds the view model with its arguments
    // silently exchanged.
    viewModel { (first: String, second: String, third: String) ->
        ScratchOfferViewModel(first, second, third, get(), get(), get())
    }
    viewModelOf(::DmaConsentViewModel)
    // Deep link
    viewModelOf(::DeepLinkViewModel)
    // Cart
    viewModelOf(::CartViewModel)
    viewModelOf(::ParcelLockersViewModel)
    viewModelOf(::AddCouponViewModel)
    viewModelOf(::DhlPrilaRexMapViewModel)
    viewModelOf(::DpdMapViewModel)
    viewModelOf(::OrlenPickupMapViewModel)
    // Expects the shipping method type first and the id second. Both are cast on destructuring, so
    // passing them reversed fails with a ClassCastException.
    viewModel { (type: ShippingMethodType, id: String) ->
        CzSkPickUpPointViewModel(type, id, get(), get(), get(), get())
    }
    // Takes no caller parameters. Both constructor arguments come from the container, written as
    // an explicit lambda rather than viewModelOf.
    viewModel { SearchPostalCodePlaceViewModel(get(), get()) }
    // The caller passes parametersOf(cartInfo, id) in that order, and the last two arguments are
    // resolved.
    viewModel { (info: CartInfo, id: String) -> CheckoutStoresViewModel(info, id, get(), get()) }
    // The order id comes from the caller, and the two remaining arguments are resolved.
    viewModel { (id: String) -> OrderViewModel(id, get(), get()) }
    viewModelOf(::PartialOrderConsentViewModel)
    viewModelOf(::PartialShippingConsentViewModel)
    viewModelOf(::FaqMainViewModel)
    viewModelOf(::ContactViewModel)
    viewModelOf(::LoyaltyHistoryViewModel)
    viewModelOf(::CouponActivationViewModel)
    viewModelOf(::HowToGetVipViewModel)
    viewModelOf(::SignUpViewModel)
    viewModelOf(::OblevexViewModel)
    // Favorites
    viewModelOf(::FavoritesViewModel)
    viewModelOf(::DashboardHomeViewModel)
    // The Customer is the only caller value, and the five dependencies after it come from the
    // container.
    viewModel { (customer: Customer) ->
        ConsentsViewModel(customer, get(), get(), get(), get(), get())
    }
    // The country is the only value in parametersOf but the last constructor argument, so the five
    // resolved dependencies are placed before it.
    viewModel { (country: AppCountry) ->
        CountrySelectionViewModel(get(), get(), get(), get(), get(), country)
    }
    viewModelOf(::SignUpViewModel2)
    viewModelOf(::MarketplaceSupplierInfoViewModel)
    // Profile and authentication
    viewModelOf(::ProfileViewModel)
    viewModelOf(::DeleteAccountViewModel)
    // Shop
    viewModelOf(::ShopViewModel)
    // Search, filters and sorting
    viewModelOf(::ProductSearchViewModel)
    viewModelOf(::SignedInViewModel)
    // Screens outside a scope that declares its own PageState get a fresh one.
    factory { PageState() }
    viewModelOf(::ReorderViewModel)
    viewModelOf(::RegularCouponsViewModel)
    viewModelOf(::ZenvaRaBenefitsViewModel)
    viewModelOf(::ShopStateViewModel)
    viewModelOf(::SearchViewModel)
    viewModelOf(::SearchViewModel2)
    viewModelOf(::BestsellersViewModel)
    viewModelOf(::ConsentViewModel)
    viewModelOf(::SortReviewsViewModel)
    // Imported under an alias because app.cart2.CartViewModel, registered above, has the same
    // simple name. Koin keys view models by class, so both definitions coexist.
    viewModelOf(::CartScreenViewModel)
    // Two different LoyaltyViewModel classes are named by full package here because their simple
    // names clash. Each gets its own definition keyed by its class, with three and two resolved
    // arguments respectively.
    viewModel { app.loyalty.LoyaltyViewModel(get(), get(), get()) }
    viewModel { app.favorites.LoyaltyViewModel(get(), get()) }
    // Two caller values are taken by position, typed from the constructor's first two parameters,
    // followed by three resolved dependencies.
    viewModel { params ->
        ProductsFiltersViewModel(params.component1(), params.component2(), get(), get(), get())
    }
    // Needs nothing from the container. The view model is built only from the refinement the
    // caller passes.
    viewModel { (refinement: BrandSearchRefinement) -> BrandsViewModel(refinement) }
    viewModelOf(::ShopDraroRixViewModel)
    viewModelOf(::SortingOptionsSheetViewModel)
    // Two positional caller values, then two resolved dependencies. The caller's order must follow
    // the constructor.
    viewModel { params ->
        CategoryRefinementViewModel(params.component1(), params.component2(), get(), get())
    }
    viewModelOf(::MivoNexViewModel)
    viewModelOf(::GiftCardViewModel)
    // Coupons, country and loyalty
    viewModelOf(::CouponsViewModel)
    viewModelOf(::VipCouponsViewModel)
    // Everything inside scope<T> is registered under that fragment type's scope. In this module,
    // AddToCartViewModel is declared only inside fragment scopes, so it is found only when
    // resolved through one of them. Each block repeats the declaration for its own scope.
    scope<ShopCategoriesFragment> {
        viewModelOf(::AddToCartViewModel)
    }
    scope<ProductReviewsFragment> {
        // One PageState per review-screen scope, constructed with 15 instead of the default.
        // Inside this scope it is found before the root factory, so every resolution here that
        // needs a PageState shares this instance while the scope is open.
        scoped { PageState(15) }
        // ProductReviewsViewModel is declared only in this scope and takes its String id from the
        // caller.
        viewModel { (id: String) -> ProductReviewsViewModel(id, get(), get()) }
    }
    scope<ProductAddedToCartSheet> {
        viewModelOf(::AddToCartViewModel)
    }
    scope<RecentlyViewedProductsFragment> {
        viewModelOf(::AddToCartViewModel)
    }
    scope<OrdersFragment> {
        // A default PageState shared within the orders scope, found ahead of the root factory that
        // would otherwise hand out a fresh one on each request.
        scoped { PageState() }
        // OrdersViewModel exists only in this scope, so any PageState it asks for resolves to the
        // scoped instance above.
        viewModelOf(::OrdersViewModel)
    }
    scope<RecommendedProductsFragment> {
        // The identifier must be passed by the caller, and the two remaining arguments are
        // resolved.
        viewModel { (identifier: RecommendedProductsIdentifier) ->
            RecommendedProductsViewModel(identifier, get(), get())
        }
        viewModelOf(::AddToCartViewModel)
    }
    scope<FavoritesFragment> {
        viewModelOf(::AddToCartViewModel)
    }
    scope<PaperFragment> {
        viewModelOf(::AddToCartViewModel)
    }
    scope<CartFragment> {
        viewModelOf(::AddToCartViewModel)
    }
    // CheckoutViewModel can only be resolved from this fragment's scope. The caller supplies the
    // CartInfo, and five dependencies follow.
    scope<CheckoutFragment> {
        viewModel { (info: CartInfo) -> CheckoutViewModel(info, get(), get(), get(), get(), get()) }
    }
    scope<ShippingMethodsFragment> {
        // Three caller values, each cast on destructuring, in this order: CartInfo,
        // SelectedShippingMethod, then a Boolean. The remaining eleven arguments come from the
        // container.
        viewModel { (info: CartInfo, method: SelectedShippingMethod, flag: Boolean) ->
            CheckoutShippingViewModel(
                info, method, flag,
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
    }
    scope<PaymentFragment> {
        // The caller passes the String id and then the Boolean, and seven dependencies are
        // resolved after them.
        viewModel { (id: String, flag: Boolean) ->
            PaymentViewModel(id, flag, get(), get(), get(), get(), get(), get(), get())
        }
    }
    scope<SelectAddressFragment> {
        // Order matters here: the String id comes first, then the CartInfo. Reversing them fails
        // the casts when the view model is created.
        viewModel { (id: String, info: CartInfo) ->
            SelectAddressViewModel(id, info, get(), get(), get(), get(), get())
        }
    }
    scope<AddAddressFormFragment> {
        // Declared only in the add-address form's scope, with every constructor argument resolved
        // by get().
        viewModelOf(::AddAddressFormViewModel)
    }
    scope<AddInvoiceFormFragment> {
        // The String id comes from the caller, and four dependencies are resolved.
        viewModel { (id: String) -> InvoiceViewModel(id, get(), get(), get(), get()) }
    }
    scope<CheckoutOrderSummaryFragment> {
        // The order summary screen gets its own scoped AddToCartViewModel declaration, like the
        // product-listing screens above.
        viewModelOf(::AddToCartViewModel)
    }
    // FAQ
    scope<FaqMainCategoriesFragment> {
        // FaqSearchViewModel is declared separately in each of the three FAQ fragment scopes, so
        // it can be resolved from any of those screens.
        viewModelOf(::FaqSearchViewModel)
    }
    scope<FaqSearchResultsFragment> {
        viewModelOf(::FaqSearchViewModel)
    }
    scope<FaqCategoryFragment> {
        viewModelOf(::FaqSearchViewModel)
    }
    // Declared at the root, outside any scope, so it can be resolved from any component.
    viewModelOf(::PartialShippingRenouncementViewModel)
    viewModelOf(::MyStatusVipViewModel)
    scope<ShopFragment> {
        // The shop screen's scope holds one default PageState, used here instead of the root
        // factory's fresh instance.
        scoped { PageState() }
        viewModelOf(::AddToCartViewModel)
    }
    scope<ShopProductsFragment> {
        // This scope's PageState is constructed with 10. Resolutions in this scope that ask for
        // PageState get it instead of a new root instance.
        scoped { PageState(10) }
        // Four caller values are taken by position, typed from ShopProductsViewModel's first four
        // constructor parameters, then nine dependencies are resolved by type.
        viewModel { params ->
            ShopProductsViewModel(
                params.component1(), params.component2(), params.component3(), params.component4(),
                get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
        viewModelOf(::AddToCartViewModel)
    }
    scope<ProductFragment> {
        viewModelOf(::AddToCartViewModel)
    }
    scope<HomeFragment> {
        // The home screen's scope keeps one default PageState for as long as the scope is open.
        scoped { PageState() }
        viewModelOf(::AddToCartViewModel)
    }
    scope<CheckoutActivity> {
        // get<CheckoutActivity>() returns the activity that owns this scope, so the
        // GooglePayService is bound to that activity instance. It is created once per scope and
        // dropped when the scope closes.
        scoped { GooglePayService(get<CheckoutActivity>()) }
        // scopedOf resolves the checker's constructor parameters with get() from inside this
        // scope, so it can use objects scoped here. It is built once per checkout scope.
        scopedOf(::GooglePayReadinessChecker)
        // One CheckoutFormData per checkout scope. Any of the view models below that request it
        // receive the same object for as long as the activity's scope stays open.
        scoped { CheckoutFormData() }
        // Only the CartInfo comes from the caller. The fourteen other constructor arguments are
        // resolved from this scope first, then from the root.
        viewModel { (info: CartInfo) ->
            ShippingPaymentViewModel(
                info,
                get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get()
            )
        }
        // Created with viewModelOf inside the checkout scope, so its resolved dependencies can
        // include the objects scoped above.
        viewModelOf(::CheckoutCustomerViewModel)
        // The caller passes the String id, and the fourteen remaining arguments are resolved the
        // same way as for the shipping and payment view model.
        viewModel { (id: String) ->
            CheckoutSummaryViewModel(
                id,
                get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get()
            )
        }
    }
    // The wish list screen's own view model (FavoritesFragment), built by its definition
    viewModel<FavoritesScreenViewModel> { FavoritesViewModelDefinition()(this, it) as FavoritesScreenViewModel }
    // The payment loader asks for the Google Pay check, which lives in the checkout's scope (CartFactory.kt)
    scope<CheckoutActivity> { scoped { CartFactory()(this, it) } }
}
