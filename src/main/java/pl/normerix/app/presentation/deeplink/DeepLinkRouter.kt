/*
 * Maps an incoming link's path and Uri, together with the user's current market, to a sealed
 * result that the caller acts on: dashboard navigation, a main-page fallback, opening a browser,
 * or an unhandled marker. routeDeepLink tests predicates in a fixed order, and the first true one
 * picks a builder, which reads query parameters or path segments and wraps a
 * DashboardDeepLinkType. Each type fixes a bottom-navigation tab, optional NavDirections and a
 * flag, and can carry a lambda that runs against a Fragment instead of directions. Path tables
 * come from DeepLinkPaths, and a missing auth token overrides all other matching.
 */
package pl.normerix.app.presentation.deeplink

import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.market.Market
import pl.normerix.app.data.market.languageTagToMarket
import androidx.navigation.NavDirections
import app.auth3.AuthTokenManager
import app.ui.extensions.extractPageName
import app.ui.extensions.openProductById
import app.ui.extensions.openProductDeepLink
import app.attrs.NavigationPaths
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import pl.normerix.app.R
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.data.entities.DeepLinkCategory
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import pl.normerix.app.data.entities.LoyaltyVipCoupon
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkDeepLink
import pl.normerix.app.presentation.dashboard.home.HomePaths
import pl.normerix.app.presentation.dashboard.zenvara.ZenvaRaDirections
import pl.normerix.app.presentation.dashboard.shop.ShopDirections

/**
 * These are the per-market ids of the shop promotions category. getPromotionId returns them, and
 * promotionsDeepLink repeats the same literal values.
 */
const val PROMOTIONS = "promotions"

const val PROMOTIONS_CZ = "promotions_CZ"

const val PROMOTIONS_SK = "promotions_SK"

const val DISCOUNT_ZONE = "strefa_okazji"

const val OBLEVEX = "Trends_new"

/**
 * Resolves the session's language tag to a Market and returns that market's promotions id. The
 * when has no else branch, so every new Market value must be added here before this compiles.
 */
fun AppSessionConfig.getPromotionId(): String {
    return when (this.marketDefaults.languageTag.languageTagToMarket()) {
        Market.PL -> PROMOTIONS
        Market.CZ -> PROMOTIONS_CZ
        Market.SK -> PROMOTIONS_SK
    }
}

/**
 * Turns link into navigation directions or alternative action if provided.
 */
class DeepLinkRouter(
    context: Context,
    private val authTokenManager: AuthTokenManager,
    private val parametersMapper: DeepLinkParametersMapper,
) {

    /**
     * Only the Resources are kept, because context is a plain constructor parameter rather than a
     * property. Builders use them to load localized titles.
     */
    private val resources: Resources = context.resources

    /**
     * This is the result of routing. directions is what the caller can navigate to. Only
     * DashboardDeepLink and FallbackDeepLink set it; the other cases carry data for the caller to
     * act on.
     */
    sealed class HebeDeepLink(
        val directions: NavDirections?
    ) {

        /**
         * Holds one type for guests and another for signed-in users. Its directions are null, so
         * the consumer has to choose between them.
         */
        data class HandleGuestDeepLink(
            val guestDeepLinkType: DashboardDeepLinkType,
            val loggedInDeepLinkType: DashboardDeepLinkType
        ) : HebeDeepLink(null)

        /**
         * Its directions select the bottom-navigation tab of type. Any navigation inside that tab
         * comes from type.directions or type.alternativeAction.
         */
        data class DashboardDeepLink(val type: DashboardDeepLinkType) :
            HebeDeepLink(NavigationPaths.pathToDashboard(type.bottomNavItemId))

        // Main page link
        object FallbackDeepLink :
            HebeDeepLink(NavigationPaths.pathToDashboard(R.id.dashboardMainFragment))

        /**
         * Produced for links carrying webview=false, and for any non-null link that isInternalLink
         * rejects.
         */
        data class OpenBrowserDeepLink(val uri: Uri) :
            HebeDeepLink(null)

        /**
         * Returned when no predicate matched. It keeps the market, path and Uri, so the caller
         * receives the unmatched input.
         */
        data class UnhandledDeepLink(
            val market: Market,
            val path: String?,
            val data: Uri? = null
        ) : HebeDeepLink(null)
    }

    /**
     * Describes a dashboard destination. bottomNavItemId picks the tab, directions is an optional
     * screen inside it, and alternativeAction is a lambda run against a Fragment. isMainController
     * is true only for AddProductReview, Cart, Login, Product, Register and WebView. Constructor
     * arguments are evaluated when an instance is created, which for objects is on first access.
     * Their NavDirections are built then and shared by every later use of that object.
     */
    sealed class DashboardDeepLinkType(
        @IdRes val bottomNavItemId: Int,
        val directions: NavDirections? = null,
        val isMainController: Boolean = false,
        val alternativeAction: ((Fragment) -> Unit)? = null
    ) {
        /**
         * Has no directions and no action, so it carries nothing beyond its tab.
         */
        object Account : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardZenvaRaFragment,
            directions = null,
            isMainController = false
        )

        /**
         * Navigation happens only through the lambda. It captures productId and opens the product
         * with the add-review deep link and an empty content group.
         */
        data class AddProductReview(
            private val productId: String
        ) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = null,
            isMainController = true,
            alternativeAction = {
                it.openProductDeepLink(
                    productId = productId,
                    deepLink = ProductDeepLink.AddProductReview,
                    contentGroup = emptyArray()
                )
            }
        )

        object Brands : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardShopFragment,
            directions = ShopDirections.pathToBrands(emptyArray()),
            isMainController = false
        )

        /**
         * Refinements are optional, and a null list passes null rather than an empty array to
         * pathToShopProducts.
         */
        data class Category(
            val category: ShopSearchable,
            val refinements: List<ShopProductSearchRefinement>?
        ) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardShopFragment,
            directions = HomePaths.pathToShopProducts(
                contentGroup = emptyArray(),
                searchable = category,
                refinements = refinements?.toTypedArray()
            ),
            isMainController = false
        )

        /**
         * Passes the original link as targetDestination. ChangeCountryOneLink below passes a
         * OneLinkDeepLink and a null target instead.
         */
        data class ChangeCountry(
            val currentMarket: Market,
            val targetMarket: Market,
            val target: Uri?
        ) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = HomePaths.pathToDeepLinkChangeCountry(
                currentMarket = currentMarket,
                targetMarket = targetMarket,
                targetDestination = target,
                oneLinkDeepLink = null
            ),
            isMainController = false
        )

        data class ChangeCountryOneLink(
            val currentMarket: Market,
            val targetMarket: Market,
            val oneLinkDeepLink: OneLinkDeepLink
        ) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = HomePaths.pathToDeepLinkChangeCountry(
                currentMarket = currentMarket,
                targetMarket = targetMarket,
                targetDestination = null,
                oneLinkDeepLink = oneLinkDeepLink
            ),
            isMainController = false
        )

        object Cart : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = NavigationPaths.pathToDestination(R.id.cartFragment),
            isMainController = true
        )

        object Card : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = HomePaths.pathToFirstDestination(),
            isMainController = false
        )

        object Contact : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardZenvaRaFragment,
            directions = ZenvaRaDirections.toHelp(),
            isMainController = false
        )

        object Login : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = NavigationPaths.pathToSignIn(flow = AuthFlow.DASHBOARD),
            isMainController = true
        )

        data class LoyaltyCouponDetails(val coupon: LoyaltyVipCoupon) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardZenvaRaFragment,
            directions = ZenvaRaDirections.toVipCouponDetails(coupon = coupon),
            isMainController = false
        )

        /**
         * Only the coupon id is known here, and directions are null. Unlike LoyaltyCouponDetails,
         * no coupon screen directions are built from it.
         */
        data class LoyaltyCouponId(val couponId: String) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardZenvaRaFragment,
            directions = null,
            isMainController = false
        )

        /**
         * isVouchersDeepLink defaults to false and is passed through to the coupons screen
         * directions.
         */
        data class LoyaltyCoupons(
            val loyaltyStatus: LoyaltyProgramStatus?,
            val isVouchersDeepLink: Boolean = false
        ) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardZenvaRaFragment,
            directions = ZenvaRaDirections.toVipCoupons(
                status = loyaltyStatus,
                isVouchersDeepLink = isVouchersDeepLink
            ),
            isMainController = false
        )

        data class LoyaltyHistory(val loyaltyStatus: LoyaltyProgramStatus?) :
            DashboardDeepLinkType(
                bottomNavItemId = R.id.dashboardZenvaRaFragment,
                directions = ZenvaRaDirections.toLoyaltyHistory(loyaltyStatus = loyaltyStatus),
                isMainController = false
            )

        data class LoyaltyStatus(val loyaltyStatus: LoyaltyProgramStatus?) :
            DashboardDeepLinkType(
                bottomNavItemId = R.id.dashboardZenvaRaFragment,
                directions = ZenvaRaDirections.toMyStatusVip(status = loyaltyStatus),
                isMainController = false
            )

        object Main : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = null,
            isMainController = false
        )

        data class More(private val moreDeepLink: MoreDeepLink) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardZenvaRaFragment,
            directions = ZenvaRaDirections.toMore(deepLink = moreDeepLink),
            isMainController = false
        )

        data class ZenvaRaVipStatus(val loyaltyStatus: LoyaltyProgramStatus) :
            DashboardDeepLinkType(
                bottomNavItemId = R.id.dashboardZenvaRaFragment,
                directions = ZenvaRaDirections.toMyStatusVip(status = loyaltyStatus),
                isMainController = false
            )

        object Notifications : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = HomePaths.pathToFourthDestination(),
            isMainController = false
        )

        data class OrderSummary(val orderId: String) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = HomePaths.pathToCheckoutOrderSummary(orderId),
            isMainController = false
        )

        object Orders : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardZenvaRaFragment,
            directions = ZenvaRaDirections.toOrders(),
            isMainController = false
        )

        /**
         * Like AddProductReview, navigation comes only from the lambda. It opens the product by id
         * with two null arguments and an empty content group.
         */
        data class Product(
            private val productId: String
        ) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = null,
            isMainController = true,
            alternativeAction = {
                it.openProductById(productId, null, null, emptyArray())
            }
        )

        object Profile : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardZenvaRaFragment,
            directions = ZenvaRaDirections.toRewards(),
            isMainController = false
        )

        /**
         * Promotion is a product list for one searchable, filtered by refinements. Promotions
         * below opens the promotions screen for a category id and name.
         */
        data class Promotion(
            val promotion: ShopSearchable,
            val refinements: List<ShopProductSearchRefinement>?
        ) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardShopFragment,
            directions = HomePaths.pathToShopProducts(
                contentGroup = emptyArray(),
                searchable = promotion,
                refinements = refinements?.toTypedArray()
            ),
            isMainController = false
        )

        data class Promotions(val id: String, val name: String) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardShopFragment,
            directions = ShopDirections.pathToPromotions(category = DeepLinkCategory(id, name)),
            isMainController = false
        )

        object Register : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = NavigationPaths.pathToSignIn(
                flow = AuthFlow.DASHBOARD,
                deepLink = SignInDeepLink.SignUpSelection
            ),
            isMainController = true
        )

        /**
         * Opens the results on the main tab, not the shop tab that Category and Promotion use.
         */
        data class Search(
            val query: String,
            val fullQuery: String?,
            val refinements: List<ShopProductSearchRefinement>?
        ) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = HomePaths.pathToShopProducts(
                contentGroup = emptyArray(),
                query = ShopQuery(query, null),
                refinements = refinements?.toTypedArray()
            ),
            isMainController = false
        )

        object Settings : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardZenvaRaFragment,
            directions = ZenvaRaDirections.toAccount(),
            isMainController = false
        )

        data class Stores(val storesDeepLink: StoresDeepLink) :
            DashboardDeepLinkType(
                bottomNavItemId = R.id.dashboardZenvaRaFragment,
                directions = ZenvaRaDirections.toStores(deepLink = storesDeepLink),
                isMainController = false
            )

        data class Vouchers(
            val vouchersDeepLink: VouchersDeepLink
        ) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardZenvaRaFragment,
            directions = ZenvaRaDirections.toVouchers(vouchersDeepLink),
            isMainController = false
        )

        /**
         * Built by the blog, set-password, loyalty-program and webview=true builders, which pass
         * the full link as url.
         */
        data class WebView(
            private val title: String,
            private val url: String
        ) : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardMainFragment,
            directions = NavigationPaths.pathToWebView(
                title = title,
                url = url
            ),
            isMainController = true
        )

        /**
         * Switches to the wishlist tab with no further directions.
         */
        object WishList : DashboardDeepLinkType(
            bottomNavItemId = R.id.dashboardWishlistFragment,
            directions = null,
            isMainController = false
        )
    }

    /**
     * Checks run top to bottom, and the first true one decides. Order matters wherever path tables
     * overlap or a specific check must come before a general one. Predicates that guarantee a
     * value make the !! in the branch after them safe.
     */
    fun routeDeepLink(
        market: Market,
        path: String?,
        data: Uri?
    ): HebeDeepLink {
        return when {
            // A null auth token sends every link, whatever its path, to the main-page fallback
            // before any other check.
            isFallbackDeepLink() -> HebeDeepLink.FallbackDeepLink
            // Checked before any path, so an internal link for another market goes to the
            // change-country flow. The guard ensures data is non-null.
            isChangeCountryDeepLink(market = market, data = data) -> {
                changeCountryDeepLink(market = market, data = data!!)
            }
            isPromotionsDeepLink(path = path) -> promotionsDeepLink(data = data, market = market)
            isRegisterDeepLink(path) -> registerDeepLink()
            isLoginDeepLink(path) -> loginDeepLink()
            // isSearchDeepLink passes only when a q parameter exists, so the !! cannot throw. The
            // whole query string is passed on for refinements.
            isSearchDeepLink(raw = path, query = data?.getQueryParameter("q")) -> {
                searchDeepLink(query = data?.getQueryParameter("q")!!, fullQuery = data?.query)
            }
            // Tested before the category and table-based checks. A null path fails
            // isProductDeepLink, which makes path!! safe.
            isProductDeepLink(raw = path, market = market) -> {
                productDeepLink(path = path!!, market = market)
            }
            // The guard requires a category segment, which needs data, so data!! holds.
            isCategoryDeepLink(path = path, data = data, market = market) -> {
                categoryDeepLink(data = data!!, market = market)
            }
            isSetPasswordDeepLink(path) -> setPasswordDeepLink(data = data)
            isWishListDeepLink(path) -> wishListDeepLink()
            isContactDeepLink(path) -> contactDeepLink()
            // Runs before the terms checks. The CZ complaints path also contains '/cz/predpisy/',
            // and TERMS_GENERIC would otherwise claim it by substring.
            isComplaintsDeepLink(path) -> complaintsDeepLink()
            isDeliveryDeepLink(path) -> deliveryDeepLink()
            isTermsDeepLink(path = path) -> termsDeepLink()
            isTermsGenericDeepLink(path) -> termsGenericDeepLink(data = data)
            isCartDeepLink(path) -> cartDeepLink()
            isOrdersDeepLink(path) -> ordersDeepLink()
            isAccountDeepLink(path) -> accountDeepLink()
            isProfileDeepLink(path) -> profileDeepLink()
            isSettingsDeepLink(path) -> settingsDeepLink()
            isMainPageDeepLink(path) -> mainPageDeepLink()
            isBrandsDeepLink(path = path) -> brandsDeepLink()
            isJoinToZenvaRaVipDeepLink(path) -> joinToZenvaRaVipDeepLink(
                resources = resources
            )
            isCardDeepLink(path) -> cardDeepLink()
            // Yields the same result as the main page link.
            isGetAppDeepLink(path) -> mainPageDeepLink()
            isBlogDeepLink(path) -> blogDeepLink(data = data)
            isAddProductReviewDeepLink(path = path, data = data) -> addProductReviewDeepLink(data = data)
            // A coupon link with campaign_name goes to voucher details. The plain coupons check
            // next catches the rest, since both match the same paths.
            isCouponDeepLink(path = path, data = data) -> couponDeepLink(data = data)
            isCouponsDeepLink(path) -> couponsDeepLink()
            isNotificationsDeepLink(path) -> notificationsDeepLink()
            isStoresDeepLink(path = path) -> storesDeepLink(data = data)
            // For links not matched above, the query flag and host decide. webview=true on an
            // internal host opens in-app, and webview=false goes to the browser whatever the host.
            // Any other non-null link that is not https on an internal host also goes to the
            // browser. A null data makes isExternalDeepLink true, but the data != null test stops
            // it there.
            isWebViewDeepLink(data) -> webViewDeepLink(data)
            isOpenBrowserDeepLink(data) && data != null -> openBrowserDeepLink(data)
            isExternalDeepLink(data) && data != null -> openBrowserDeepLink(data)
            // From here on only internal links or null data remain, because every other non-null
            // Uri was sent to the browser above.
            isZenvaRaAccountDeepLink(path) -> zenvaRaAccountDeepLink()
            // This check must precede the detail check. '/loyaltycoupons' contains
            // '/loyaltycoupon', so a list link with promotionID would otherwise open as a single
            // coupon.
            isLoyaltyCouponsDeepLink(path) -> loyaltyCouponsDeepLink()
            isLoyaltyCouponsDetailsDeepLink(path = path, data = data) -> loyaltyCouponsDetailsDeepLink(data = data)
            isLoyaltyHistoryDeepLink(path) -> loyaltyHistoryDeepLink()
            isLoyaltyProgramDeepLink(path) -> loyaltyProgramDeepLink(data)
            isLoyaltyStatusDeepLink(path) -> loyaltyStatusDeepLink()
            isShippingPaymentDeepLink(path) -> shippingPaymentDeepLink(resources = resources)
            else -> HebeDeepLink.UnhandledDeepLink(
                market = market,
                path = path,
                data = data
            )
        }
    }

    // region type parsing

    private fun isBrandsDeepLink(path: String?): Boolean {
        return DeepLinkPaths.anyEquals(DeepLinkPaths.BRANDS, path)
    }

    private fun isWebViewDeepLink(data: Uri?): Boolean {
        return data?.getQueryParameter("webview") == "true" && isInternalLink(data)
    }

    private fun isOpenBrowserDeepLink(data: Uri?): Boolean {
        return data?.getQueryParameter("webview") == "false"
    }

    /**
     * Requires the https scheme and one of two exact hosts. A null uri, another scheme or any
     * other host returns false.
     */
    private fun isInternalLink(uri: Uri?): Boolean {
        if (uri?.scheme != "https") return false
        return uri?.host.equals("www.store-pl.example") ||
            uri?.host.equals("www.store.example")
    }

    private fun isExternalDeepLink(data: Uri?): Boolean {
        return !isInternalLink(data)
    }

    private fun isLoyaltyProgramDeepLink(path: String?): Boolean {
        return DeepLinkPaths.anyContains(DeepLinkPaths.LOYALTY_PROGRAM, path)
    }

    private fun isLoyaltyCouponsDetailsDeepLink(path: String?, data: Uri?): Boolean {
        return DeepLinkPaths.anyContains(DeepLinkPaths.LOYALTY_COUPON_DETAILS, path) &&
            data?.getQueryParameter("promotionID") != null
    }

    private fun isContactDeepLink(path: String?): Boolean {
        return DeepLinkPaths.anyEquals(DeepLinkPaths.CONTACT, path)
    }

    /**
     * All three conditions must hold: non-null data, a market from getMarket that differs from the
     * current one, and an internal host.
     */
    private fun isChangeCountryDeepLink(market: Market, data: Uri?): Boolean {
        return data != null && getMarket(data) != market && isInternalLink(data)
    }

    private fun isFallbackDeepLink(): Boolean {
        return authTokenManager.getToken() == null
    }

    private fun isStoresDeepLink(path: String?): Boolean {
        return DeepLinkPaths.anyContains(DeepLinkPaths.STORES, path)
    }

    private fun isCouponDeepLink(path: String?, data: Uri?): Boolean {
        return DeepLinkPaths.anyContains(DeepLinkPaths.COUPONS, path) &&
            data?.getQueryParameter("campaign_name") != null
    }

    /**
     * This is an exact match, so only the bare promotions page qualifies. Deeper paths under it
     * fall through to later checks.
     */
    private fun isPromotionsDeepLink(path: String?): Boolean {
        return DeepLinkPaths.anyEquals(DeepLinkPaths.PROMOTIONS, path)
    }

    private fun isTermsDeepLink(path: String?): Boolean {
        return DeepLinkPaths.anyEquals(DeepLinkPaths.TERMS, path)
    }

    private fun isAddProductReviewDeepLink(path: String?, data: Uri?): Boolean {
        return DeepLinkPaths.anyContains(DeepLinkPaths.ADD_PRODUCT_REVIEW, path) &&
                data?.getQueryParameter("id") != null
    }

    /**
     * Segments come from data, not path. Non-PL paths start with a country segment, so the
     * category id sits one segment later. For '/kategoria/123' the id is at index 1; for
     * '/cz/kategoria/123' it is at index 2. Both the path table and the segment must match.
     */
    private fun isCategoryDeepLink(path: String?, data: Uri?, market: Market): Boolean {
        val category = when (market) {
            Market.PL -> data?.pathSegments?.getOrNull(1)
            else -> data?.pathSegments?.getOrNull(2)
        }
        return DeepLinkPaths.anyContains(DeepLinkPaths.CATEGORY, path) && category != null
    }

    // endregion

    // region path cutting parsing

    private fun addProductReviewDeepLink(data: Uri?): HebeDeepLink.DashboardDeepLink {
        // isAddProductReviewDeepLink required the id query parameter, so the !! does not throw.
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.AddProductReview(productId = data?.getQueryParameter("id")!!)
        )
    }

    /**
     * Opens the whole link, query included, in a web view titled from resources.
     */
    private fun blogDeepLink(data: Uri?): HebeDeepLink.DashboardDeepLink {
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.WebView(
                title = resources.getString(R.string.blog_deep_link_title),
                url = data?.toString()!!
            )
        )
    }

    /**
     * isCouponDeepLink required campaign_name, and its value becomes the voucher's campaign name.
     */
    private fun couponDeepLink(data: Uri?): HebeDeepLink.DashboardDeepLink {
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.Vouchers(
                vouchersDeepLink = VouchersDeepLink.Voucher(
                    campaignName = data?.getQueryParameter("campaign_name")!!
                )
            )
        )
    }

    /**
     * Opens the full link in a web view with an empty title, the same as set-password and
     * webview=true links.
     */
    private fun loyaltyProgramDeepLink(data: Uri?): HebeDeepLink.DashboardDeepLink {
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.WebView(
                title = "",
                url = data?.toString()!!
            )
        )
    }

    /**
     * promotionID was checked upstream, and the Account fallback covers a null value.
     */
    private fun loyaltyCouponsDetailsDeepLink(data: Uri?): HebeDeepLink.DashboardDeepLink {
        return HebeDeepLink.DashboardDeepLink(
            type = data?.getQueryParameter("promotionID")?.let {
                DashboardDeepLinkType.LoyaltyCouponId(it)
            } ?: DashboardDeepLinkType.Account
        )
    }

    private fun openBrowserDeepLink(data: Uri): HebeDeepLink.OpenBrowserDeepLink {
        return HebeDeepLink.OpenBrowserDeepLink(uri = data)
    }

    private fun webViewDeepLink(data: Uri?): HebeDeepLink.DashboardDeepLink {
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.WebView(
                title = "",
                url = data?.toString()!!
            )
        )
    }

    private fun setPasswordDeepLink(data: Uri?): HebeDeepLink.DashboardDeepLink {
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.WebView(
                title = "",
                url = data?.toString()!!
            )
        )
    }

    /**
     * For the PL link '/kategoria/123/abc', the segments are kategoria, 123 and abc, giving id 123
     * and title abc. A CZ or SK link shifts both by one. Refinements are built from the title
     * segment when present and otherwise from the query string. The category name is left empty.
     */
    private fun categoryDeepLink(data: Uri, market: Market): HebeDeepLink.DashboardDeepLink {
        val id = when (market) {
            Market.PL -> data.pathSegments?.getOrNull(1)
            else -> data.pathSegments?.getOrNull(2)
        }
        val title = when (market) {
            Market.PL -> data.pathSegments?.getOrNull(2)
            else -> data.pathSegments?.getOrNull(3)
        }
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.Category(
                category = DeepLinkCategory(id = id!!, name = ""),
                refinements = title?.let { parametersMapper.paramsToRefinements(title) }
                    ?: data.query?.let { parametersMapper.paramsToRefinements(it) }
            )
        )
    }

    /**
     * The target market is recomputed from the link, and the whole Uri is kept as the destination.
     */
    private fun changeCountryDeepLink(market: Market, data: Uri): HebeDeepLink.DashboardDeepLink {
        val targetMarket = getMarket(uri = data)
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.ChangeCountry(
                currentMarket = market,
                targetMarket = targetMarket,
                target = data
            )
        )
    }

    /**
     * The product id is the page name that extractPageName returns for this market's name. It is
     * the same value isProductDeepLink accepted.
     */
    private fun productDeepLink(path: String, market: Market): HebeDeepLink.DashboardDeepLink {
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.Product(productId = path.extractPageName(variant = market.name))
        )
    }

    /**
     * Strips a leading 'q=<query>&' so the remaining parameters become refinements. For example,
     * q=lip with the full query 'q=lip&brand=x' leaves 'brand=x'. If q is not first, or is the
     * only parameter, nothing is stripped and the full string is mapped.
     */
    private fun searchDeepLink(query: String, fullQuery: String?): HebeDeepLink.DashboardDeepLink {
        val params = fullQuery?.removePrefix("q=$query&")
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.Search(
                query = query,
                fullQuery = fullQuery,
                refinements = params?.let { parametersMapper.paramsToRefinements(params) }
            )
        )
    }

    /**
     * A store id under any accepted key spelling opens that store's details; otherwise the stores
     * list opens.
     */
    private fun storesDeepLink(data: Uri?): HebeDeepLink.DashboardDeepLink {
        val storeId = findStoresQueryParameter(data)
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.Stores(
                storesDeepLink = when {
                    storeId != null -> StoresDeepLink.StoreDetails(storeId, null)
                    else -> StoresDeepLink.Stores
                }
            )
        )
    }

    /**
     * There are three outcomes. With pmid, as in '?pmid=42&brand=x', it opens promotion 42
     * filtered by refinements from the whole query, pmid included. Without pmid, it uses the
     * market's promotions id and localized title. A non-empty refinement list then gives a
     * filtered Promotion, while no query or an empty list gives the Promotions screen.
     */
    private fun promotionsDeepLink(data: Uri?, market: Market): HebeDeepLink.DashboardDeepLink {
        val promotionId = data?.getQueryParameter("pmid")
        val params = data?.query
        val refinements = when {
            data != null && params != null -> parametersMapper.paramsToRefinements(params)
            else -> null
        }

        return if (promotionId != null) {
            HebeDeepLink.DashboardDeepLink(
                type = DashboardDeepLinkType.Promotion(
                    promotion = ShopPromotion(id = promotionId, name = "", image = null),
                    refinements = refinements
                )
            )
        } else {
            val title = resources.getString(R.string.shop_promotions_title)
            val id = when (market) {
                Market.PL -> "promotions"
                Market.CZ -> "promotions_CZ"
                Market.SK -> "promotions_SK"
            }
            if (refinements != null && refinements.isNotEmpty()) {
                HebeDeepLink.DashboardDeepLink(
                    type = DashboardDeepLinkType.Promotion(
                        promotion = DeepLinkCategory(id = id, name = title),
                        refinements = refinements
                    )
                )
            } else {
                HebeDeepLink.DashboardDeepLink(
                    type = DashboardDeepLinkType.Promotions(id = id, name = title)
                )
            }
        }
    }

    /**
     * Passes the full link as text to the More screen's generic terms entry.
     */
    private fun termsGenericDeepLink(data: Uri?): HebeDeepLink.DashboardDeepLink {
        return HebeDeepLink.DashboardDeepLink(
            type = DashboardDeepLinkType.More(moreDeepLink = MoreDeepLink.GenericTerms(data?.toString()!!))
        )

    }

    // endregion

    // region parsing utils

    private fun findStoresQueryParameter(uri: Uri?): String? {
        // Tries the keys in the listed order and returns the first value present. A null uri
        // yields null.
        val possibleParamKeys = listOf("storeId", "StoreID", "storeID")
        return possibleParamKeys.firstNotNullOfOrNull { key -> uri?.getQueryParameter(key) }
    }

    /**
     * Decides by substring on the whole link text: '.com/cz/' means CZ, '.com/sk/' means SK, and
     * anything else, null included, means PL.
     */
    private fun getMarket(uri: Uri?): Market = when {
        uri?.toString()?.contains(".com/cz/") == true -> Market.CZ
        uri?.toString()?.contains(".com/sk/") == true -> Market.SK
        else -> Market.PL
    }

    // endregion
}
