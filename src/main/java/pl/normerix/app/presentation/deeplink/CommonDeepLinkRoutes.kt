/*
 * Factory functions that build the deep link values the app routes to. Most wrap a single
 * DashboardDeepLinkType in DashboardDeepLink. Some pair a guest type with a logged-in type in
 * HandleGuestDeepLink. Two read strings from Resources to build WebView targets. Each call creates
 * a new value, and none of them keeps state.
 */
package pl.normerix.app.presentation.deeplink

import android.content.res.Resources
import pl.normerix.app.R
import pl.normerix.app.presentation.deeplink.DeepLinkRouter.DashboardDeepLinkType
import pl.normerix.app.presentation.deeplink.DeepLinkRouter.HebeDeepLink

fun notificationsDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.Notifications)

/**
 * The loyalty types take null here, so these links carry nothing beyond the type itself.
 */
fun loyaltyCouponsDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.LoyaltyCoupons(null))

fun loyaltyHistoryDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.LoyaltyHistory(null))

fun loyaltyStatusDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.LoyaltyStatus(null))

fun complaintsDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.More(MoreDeepLink.Complaints))

fun deliveryDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.More(MoreDeepLink.Delivery))

fun termsDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.More(MoreDeepLink.Terms))

fun accountDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.Account)

fun brandsDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.Brands)

fun mainPageDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.Main)

fun couponsDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.Vouchers(VouchersDeepLink.Vouchers))

fun contactDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.Contact)

/**
 * Builds the same value as accountDeepLink, DashboardDeepLinkType.Account.
 */
fun zenvaRaAccountDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.Account)

fun wishListDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.WishList)

fun cartDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.Cart)

fun cardDeepLink() = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.Card)

/**
 * Register fills the guest slot and Main fills the logged-in slot; loginDeepLink below follows the
 * same pattern.
 */
fun registerDeepLink() = HebeDeepLink.HandleGuestDeepLink(
    guestDeepLinkType = DashboardDeepLinkType.Register,
    loggedInDeepLinkType = DashboardDeepLinkType.Main
)

fun loginDeepLink() = HebeDeepLink.HandleGuestDeepLink(
    guestDeepLinkType = DashboardDeepLinkType.Login,
    loggedInDeepLinkType = DashboardDeepLinkType.Main
)

/**
 * Here the slots are reversed: the guest slot holds Main while the logged-in slot holds Settings,
 * as orders and profile do below.
 */
fun settingsDeepLink() = HebeDeepLink.HandleGuestDeepLink(
    guestDeepLinkType = DashboardDeepLinkType.Main,
    loggedInDeepLinkType = DashboardDeepLinkType.Settings
)

fun ordersDeepLink() = HebeDeepLink.HandleGuestDeepLink(
    guestDeepLinkType = DashboardDeepLinkType.Main,
    loggedInDeepLinkType = DashboardDeepLinkType.Orders
)

fun profileDeepLink() = HebeDeepLink.HandleGuestDeepLink(
    guestDeepLinkType = DashboardDeepLinkType.Main,
    loggedInDeepLinkType = DashboardDeepLinkType.Profile
)

/**
 * Both strings are read from the given Resources at call time, so they follow its current
 * configuration. The first and second resource fill the two WebView arguments in that order.
 */
fun shippingPaymentDeepLink(resources: Resources) = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.WebView(
    resources.getString(R.string.web_view_url_rope), resources.getString(R.string.url_rope)))

/**
 * Same shape as shippingPaymentDeepLink, using the vip string pair.
 */
fun joinToZenvaRaVipDeepLink(resources: Resources) = HebeDeepLink.DashboardDeepLink(DashboardDeepLinkType.WebView(
    resources.getString(R.string.web_view_url_vip), resources.getString(R.string.url_vip)))
