/*
 * Translates a Fragment class into a fixed screen-name string through one lookup table that is
 * built when the registry is constructed. The table is a read-only map keyed by Class objects, and
 * getScreenName reads it with an exact-key match. The only state is that map, so calls may come in
 * any order and from any number of callers. Names are set entry by entry rather than derived from
 * class names: some drop the Fragment suffix, some keep it, some use a different word, and two
 * classes share one name. A class missing from the table yields the empty string rather than an
 * error.
 */
package app.analytics2

import pl.normerix.app.presentation.auth.signIn.SignInFragment
import pl.normerix.app.presentation.auth.signIn.scanner.CardScannerFragment
import pl.normerix.app.presentation.auth.signUp.SignUpFragment
import pl.normerix.app.presentation.auth.signUp.confirm.pin.SignUpConfirmPinFragment
import pl.normerix.app.presentation.auth.signUp.success.SignUpSuccessFragment
import pl.normerix.app.presentation.dashboard.cart.CartFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.CheckoutFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.address.add.AddAddressFormFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.address.invoice.AddInvoiceFormFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.address.select.SelectAddressFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.customer.CheckoutInitialCustomerFormFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.czsk.CzSkPickUpPointsFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.dhl.DhlParcelShopsFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.dpd.DpdPudoFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.interrupt.OrderInterruptedFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.order.CheckoutOrderSummaryFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.orlen.OrlenPickupFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.parcelLockers.ParcelLockersFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment.CheckoutShippingPaymentFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.stores.StoresShippingFragment
import pl.normerix.app.presentation.dashboard.cart.checkout.summary.CheckoutSummaryFragment
import pl.normerix.app.presentation.dashboard.favorites.FavoritesFragment
import pl.normerix.app.presentation.dashboard.home.HomeFragment
import pl.normerix.app.presentation.dashboard.home.notifications.NotificationsFragment
import pl.normerix.app.presentation.dashboard.home.paper.PaperFragment
import pl.normerix.app.presentation.dashboard.home.scanner.ScannerExplanationFragment
import pl.normerix.app.presentation.dashboard.home.scanner.ScannerFragment
import pl.normerix.app.presentation.dashboard.zenvara.coupons.CouponsFragment
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.CouponsHomeFragment
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.RegularCouponsFragment
import pl.normerix.app.presentation.dashboard.zenvara.coupons.couponswithvip.VipCouponsFragment
import pl.normerix.app.presentation.dashboard.zenvara.coupons.details.CouponDetailsFragment
import pl.normerix.app.presentation.dashboard.zenvara.coupons.vipcouponsdetails.VipCouponDetailsFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.category.FaqCategoryFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.detail.FaqArticleDetailFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.main.FaqMainCategoriesFragment
import pl.normerix.app.presentation.dashboard.zenvara.faq.searchResults.FaqSearchResultsFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.MoreFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.complaints.ComplaintsFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.contact.ContactFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.myRights.MyRightsFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.onboarding.OnboardingFragment
import pl.normerix.app.presentation.dashboard.zenvara.more.stores.StoresFragment
import pl.normerix.app.presentation.dashboard.zenvara.profile.ProfileFragment
import pl.normerix.app.presentation.dashboard.zenvara.profile.address.ProfileAddressFragment
import pl.normerix.app.presentation.dashboard.zenvara.profile.data.ProfileDataFragment
import pl.normerix.app.presentation.dashboard.zenvara.settings.SettingsFragment
import pl.normerix.app.presentation.dashboard.zenvara.settings.marketing.MarketingConsentsFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.MyShoppingFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.OfflineTransactionsFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.details.TorveVexFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.OrdersFragment
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.details.OrderDetailsFragment
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipBenefitsFragment
import pl.normerix.app.presentation.dashboard.zenvara.status.newstatus.MyStatusVipFragment
import pl.normerix.app.presentation.dashboard.shop.ShopFragment
import pl.normerix.app.presentation.dashboard.shop.brands.DradeTecFragment
import pl.normerix.app.presentation.dashboard.shop.categories.ShopCategoriesFragment
import pl.normerix.app.presentation.dashboard.shop.oblevex.ShopOblevexFragment
import pl.normerix.app.presentation.dashboard.shop.products.ShopProductsFragment
import pl.normerix.app.presentation.dashboard.shop.products.filters.ShopProductsFiltersFragment
import pl.normerix.app.presentation.dashboard.shop.products.more.MoreCategoriesFragment
import pl.normerix.app.presentation.dashboard.shop.products.more.lbx.LBXCategoryFiltersFragment
import pl.normerix.app.presentation.dashboard.shop.promotions.ShopPromotionsFragment
import pl.normerix.app.presentation.dashboard.shop.recent.RecentlyViewedProductsFragment
import pl.normerix.app.presentation.product.ProductFragment
import pl.normerix.app.presentation.product.reviews.ProductReviewsFragment
import pl.normerix.app.presentation.recommender.RecommendedProductsFragment

/**
 * Takes no constructor parameters and holds no mutable state. Each instance builds its own copy of
 * the table, so several instances repeat that work but all answer identically. Adding a screen
 * needs an import plus one Pair below and nothing else in this class. A screen left out compiles
 * and runs normally but maps to the empty string.
 */
class ScreenNameRegistry {
    /**
     * Built with mapOf, so the entries cannot be changed through this reference and iterate in the
     * listed order; if a class were listed twice, the later Pair would replace the earlier one
     * without any error. Values need not match class names: FavoritesFragment maps to Wishlist,
     * OrderDetailsFragment to Order, CouponsHomeFragment to CouponsWithVip and DpdPudoFragment to
     * DpdPudoItems, while ContactFragment and AddInvoiceFormFragment keep the Fragment suffix.
     * MoreCategoriesFragment and LBXCategoryFiltersFragment both map to MoreCategories, so the
     * returned name alone cannot tell those two screens apart.
     */
    private val screenNames: Map<Class<*>, String> = mapOf(
        Pair(SignUpSuccessFragment::class.java, "SignUpSuccess"),
        Pair(HomeFragment::class.java, "Home"),
        Pair(ShopCategoriesFragment::class.java, "ShopCategories"),
        Pair(ShopProductsFiltersFragment::class.java, "ShopProductsFilters"),
        Pair(ShopPromotionsFragment::class.java, "ShopPromotions"),
        Pair(ProductFragment::class.java, "ProductDetails"),
        Pair(ProductReviewsFragment::class.java, "ProductReviews"),
        Pair(CartFragment::class.java, "Cart"),
        Pair(FavoritesFragment::class.java, "Wishlist"),
        Pair(OrdersFragment::class.java, "Orders"),
        Pair(OrderDetailsFragment::class.java, "Order"),
        Pair(ProfileFragment::class.java, "Profile"),
        Pair(StoresFragment::class.java, "Stores"),
        Pair(ComplaintsFragment::class.java, "ComplaintsAndReturns"),
        Pair(ContactFragment::class.java, "ContactFragment"),
        Pair(ScannerExplanationFragment::class.java, "ScannerExplanation"),
        Pair(ScannerFragment::class.java, "Scanner"),
        Pair(MoreCategoriesFragment::class.java, "MoreCategories"),
        Pair(LBXCategoryFiltersFragment::class.java, "MoreCategories"),
        Pair(MyShoppingFragment::class.java, "MyShopping"),
        Pair(OfflineTransactionsFragment::class.java, "OfflineTransactions"),
        Pair(TorveVexFragment::class.java, "TorveVex"),
        Pair(CardScannerFragment::class.java, "CardScanner"),
        Pair(ParcelLockersFragment::class.java, "ParcelLockers"),
        Pair(CheckoutInitialCustomerFormFragment::class.java, "CheckoutInitialCustomerForm"),
        Pair(DhlParcelShopsFragment::class.java, "DhlParcelShops"),
        Pair(DpdPudoFragment::class.java, "DpdPudoItems"),
        Pair(OrlenPickupFragment::class.java, "OrlenPickup"),
        Pair(CheckoutFragment::class.java, "Checkout"),
        Pair(ShippingMethodsFragment::class.java, "ShippingMethods"),
        Pair(StoresShippingFragment::class.java, "StoresShipping"),
        Pair(CheckoutSummaryFragment::class.java, "CheckoutSummary"),
        Pair(CheckoutOrderSummaryFragment::class.java, "CheckoutOrderSummary"),
        Pair(CheckoutShippingPaymentFragment::class.java, "CheckoutShippingPayment"),
        Pair(SelectAddressFragment::class.java, "SelectAddress"),
        Pair(AddAddressFormFragment::class.java, "AddAddressForm"),
        Pair(AddInvoiceFormFragment::class.java, "AddInvoiceFormFragment"),
        Pair(CzSkPickUpPointsFragment::class.java, "CzSkPickUpPoints"),
        Pair(MyRightsFragment::class.java, "MyRights"),
        Pair(FaqMainCategoriesFragment::class.java, "FaqMainCategories"),
        Pair(FaqCategoryFragment::class.java, "FaqCategory"),
        Pair(FaqArticleDetailFragment::class.java, "FaqArticleDetail"),
        Pair(FaqSearchResultsFragment::class.java, "FaqSearchResults"),
        Pair(ShopProductsFragment::class.java, "ShopProducts"),
        Pair(CouponsFragment::class.java, "Coupons"),
        Pair(CouponDetailsFragment::class.java, "CouponDetails"),
        Pair(NotificationsFragment::class.java, "Notifications"),
        Pair(SettingsFragment::class.java, "Settings"),
        Pair(MoreFragment::class.java, "More"),
        Pair(ProfileDataFragment::class.java, "ProfileData"),
        Pair(ProfileAddressFragment::class.java, "ProfileAddress"),
        Pair(ShopFragment::class.java, "Shop"),
        Pair(DradeTecFragment::class.java, "DradeTec"),
        Pair(RecentlyViewedProductsFragment::class.java, "RecentlyViewedProducts"),
        Pair(ShopOblevexFragment::class.java, "ShopOblevex"),
        Pair(OrderInterruptedFragment::class.java, "OrderInterrupted"),
        Pair(PaperFragment::class.java, "Paper"),
        Pair(CouponsHomeFragment::class.java, "CouponsWithVip"),
        Pair(VipCouponsFragment::class.java, "VipCoupons"),
        Pair(RegularCouponsFragment::class.java, "RegularCoupons"),
        Pair(VipCouponDetailsFragment::class.java, "VipCouponDetails"),
        Pair(MyStatusVipFragment::class.java, "MyStatusVip"),
        Pair(MyStatusVipBenefitsFragment::class.java, "MyStatusBenefitsVip"),
        Pair(RecommendedProductsFragment::class.java, "RecommendedProducts"),
        Pair(MarketingConsentsFragment::class.java, "MarketingConsents"),
        Pair(OnboardingFragment::class.java, "Onboarding"),
        Pair(SignInFragment::class.java, "SignIn"),
        Pair(SignUpFragment::class.java, "SignUp"),
        Pair(SignUpConfirmPinFragment::class.java, "SignUpConfirmPin"),
    )

    // Unregistered fragment classes map to an empty name
    fun getScreenName(fragmentClass: Class<*>): String {
        // The map compares Class objects by equality, which means the exact class, with no
        // inheritance check. For example, getScreenName(CartFragment::class.java) finds its key
        // and returns Cart, while a subclass of CartFragment finds no key and falls to the elvis
        // branch. Because that fallback is the empty string rather than null, every call returns a
        // non-null String. A caller that must treat unlisted screens differently has to test for
        // emptiness itself.
        return screenNames[fragmentClass] ?: ""
    }
}
