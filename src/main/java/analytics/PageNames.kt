/*
 * Turns a fragment's Class into the analytics page name reported for that screen. The lookup
 * matches the exact class, so an unlisted fragment or a subclass of a listed one gets no name. The
 * answer is a list holding zero or one name, which lets callers handle a miss without a null
 * check. Many fragments share a label, so a page name does not identify a single screen and cannot
 * be mapped back to one.
 */
package analytics

import pl.normerix.app.presentation.auth.signIn.SignInFragment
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
import pl.normerix.app.presentation.dashboard.shop.promotions.ShopPromotionsFragment
import pl.normerix.app.presentation.dashboard.shop.recent.RecentlyViewedProductsFragment
import pl.normerix.app.presentation.recommender.RecommendedProductsFragment

/**
 * Map that associates fragment classes with analytics page names.
 */
class PageNames {
    /**
     * Built once for each PageNames instance and keyed by Class objects. Several screens are
     * grouped under one label. For example, CheckoutFragment, CheckoutInitialCustomerFormFragment,
     * CzSkPickUpPointsFragment, DhlParcelShopsFragment, DpdPudoFragment, ParcelLockersFragment and
     * ShippingMethodsFragment all map to "Checkout delivery". Most profile, coupon, FAQ, shopping
     * and settings screens map to "My account", and RecentlyViewedProductsFragment shares "Home
     * page" with HomeFragment. If a key appears twice, mapOf keeps only the last value, so a
     * second entry for a class already listed silently replaces its earlier label.
     */
    private val pageNames = mapOf(
        AddAddressFormFragment::class.java to "Checkout address",
        AddInvoiceFormFragment::class.java to "Checkout payment",
        CartFragment::class.java to "Cart page",
        CheckoutFragment::class.java to "Checkout delivery",
        CheckoutInitialCustomerFormFragment::class.java to "Checkout delivery",
        CheckoutOrderSummaryFragment::class.java to "Checkout payment",
        CheckoutShippingPaymentFragment::class.java to "Checkout payment",
        CheckoutSummaryFragment::class.java to "Thank you page",
        ComplaintsFragment::class.java to "My account",
        ContactFragment::class.java to "My account",
        CouponDetailsFragment::class.java to "My account",
        CouponsFragment::class.java to "My account",
        CouponsHomeFragment::class.java to "My account",
        CzSkPickUpPointsFragment::class.java to "Checkout delivery",
        DhlParcelShopsFragment::class.java to "Checkout delivery",
        DpdPudoFragment::class.java to "Checkout delivery",
        FaqArticleDetailFragment::class.java to "My account",
        FaqCategoryFragment::class.java to "My account",
        FaqMainCategoriesFragment::class.java to "My account",
        FaqSearchResultsFragment::class.java to "My account",
        HomeFragment::class.java to "Home page",
        MoreFragment::class.java to "My account",
        MyRightsFragment::class.java to "My account",
        MyShoppingFragment::class.java to "My account",
        MyStatusVipBenefitsFragment::class.java to "My account",
        MyStatusVipFragment::class.java to "My account",
        NotificationsFragment::class.java to "Notifications",
        TorveVexFragment::class.java to "My account",
        OfflineTransactionsFragment::class.java to "My account",
        OrderDetailsFragment::class.java to "My account",
        OrderInterruptedFragment::class.java to "Checkout interrupted",
        OrdersFragment::class.java to "My account",
        PaperFragment::class.java to "Other",
        ParcelLockersFragment::class.java to "Checkout delivery",
        ProfileFragment::class.java to "My account",
        ProfileAddressFragment::class.java to "My account",
        ProfileDataFragment::class.java to "My account",
        RecentlyViewedProductsFragment::class.java to "Home page",
        RegularCouponsFragment::class.java to "My account",
        ScannerFragment::class.java to "Nowy - search",
        ScannerExplanationFragment::class.java to "Nowy - search",
        SelectAddressFragment::class.java to "Checkout address",
        SettingsFragment::class.java to "My account",
        ShippingMethodsFragment::class.java to "Checkout delivery",
        ShopPromotionsFragment::class.java to "Promotions page",
        SignUpSuccessFragment::class.java to "Login & Registration",
        StoresFragment::class.java to "Stores listing",
        StoresShippingFragment::class.java to "Stores listing",
        VipCouponDetailsFragment::class.java to "My account",
        VipCouponsFragment::class.java to "My account",
        FavoritesFragment::class.java to "Wishlist",
        RecommendedProductsFragment::class.java to "Shop listing",
        MarketingConsentsFragment::class.java to "My account",
        OnboardingFragment::class.java to "My account",
        SignInFragment::class.java to "Login & Registration",
        SignUpFragment::class.java to "Login & Registration",
        SignUpConfirmPinFragment::class.java to "Login & Registration",
    )

    /**
     * Traced examples: CartFragment::class.java gives ["Cart page"], and
     * ScannerExplanationFragment::class.java gives ["Nowy - search"]. Any class without an entry
     * gives an empty list. That includes a subclass of a listed fragment, because the map compares
     * Class keys by equality and never walks the class hierarchy. Both outcomes are read-only
     * lists, so callers that want to add names must copy them first.
     */
    fun findPageNames(fragmentClass: Class<*>): List<String> {
        return pageNames[fragmentClass]?.let { listOf(it) } ?: emptyList()
    }
}
