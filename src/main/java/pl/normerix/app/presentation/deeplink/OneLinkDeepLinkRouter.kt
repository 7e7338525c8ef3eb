/*
 * Maps an incoming OneLink deep link and the current market to a HebeDeepLink route. routeDeepLink
 * rejects links with no deep link value, then tests an ordered chain of predicates on the path and
 * the custom parameters; the first one that holds picks a builder. The builders read the same
 * params map and mostly wrap a DashboardDeepLinkType in a DashboardDeepLink. The token check runs
 * before every path check, and the country check runs before any of them, so the order of the when
 * branches is part of the routing rules.
 */
package pl.normerix.app.presentation.deeplink

import android.content.Context
import android.net.Uri
import app.auth3.AuthTokenManager
import app.ui.extensions.hasLengthBetween
import app.ui.extensions.isDigitsOnly
import java.net.MalformedURLException
import pl.normerix.app.R
import pl.normerix.app.data.entities.DeepLinkCategory
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkCustomParameters
import pl.normerix.app.data.entities.oneLinkDeepLink.OneLinkDeepLink
import pl.normerix.app.data.market.Market
import pl.normerix.app.presentation.deeplink.DeepLinkRouter.DashboardDeepLinkType
import pl.normerix.app.presentation.deeplink.DeepLinkRouter.HebeDeepLink

/**
 * Needs a Context for strings, an AuthTokenManager for the signed-in check and a
 * DeepLinkParametersMapper that turns link params into filters for the category, promotion and
 * search routes.
 */
class OneLinkDeepLinkRouter(
    private val context: Context,
    private val authTokenManager: AuthTokenManager,
    private val parametersMapper: DeepLinkParametersMapper,
) {

    /**
     * Cached once and used for titles and default URLs, for example the blog and loyalty program
     * web views.
     */
    private val resources = context.resources

    /**
     * Branches are tested from top to bottom and the first true one wins. For example, a
     * "promotions" link whose COUNTRY_CODE names another market becomes a country change, not a
     * promotions route.
     */
    fun routeDeepLink(link: OneLinkDeepLink?, market: Market): HebeDeepLink {
        // The null checks run before the token check, so a null link is reported as unhandled even
        // when no user is signed in.
        link ?: return HebeDeepLink.UnhandledDeepLink(market, null, null)

        val deepLinkValue = link.deepLinkValue ?: return HebeDeepLink.UnhandledDeepLink(market, null, null)

        return when {
            // Because this branch comes first, no other route is chosen while getToken returns
            // null.
            isFallbackDeepLink() -> HebeDeepLink.FallbackDeepLink
            isChangeCountryDeepLink(link, market) -> changeCountryDeepLink(link, market)
            isPromotionsDeepLink(deepLinkValue.toPath()) -> promotionsDeepLink(link, market)
            isRegisterDeepLink(deepLinkValue.toPath()) -> registerDeepLink()
            isLoginDeepLink(deepLinkValue.toPath()) -> loginDeepLink()
            // The raw QUERY parameter, which may be null, is passed along with the path.
            isSearchDeepLink(
                deepLinkValue.toPath(),
                link.params[OneLinkCustomParameters.QUERY]
            ) ->
                searchDeepLink(link)

            // A product link whose id fails validation is not rejected here; it falls through to
            // the later branches and ends unhandled unless another one matches.
            isProductDeepLink(link) -> productDeepLink(link)
            isCategoryDeepLink(link) -> categoryDeepLink(link)
            isSetPasswordDeepLink(deepLinkValue.toPath()) -> webViewDeepLink(link)
            isWishListDeepLink(deepLinkValue.toPath()) -> wishListDeepLink()
            isContactDeepLink(deepLinkValue.toPath()) -> contactDeepLink()
            isComplaintsDeepLink(deepLinkValue.toPath()) -> complaintsDeepLink()
            isDeliveryDeepLink(deepLinkValue.toPath()) -> deliveryDeepLink()
            isTermsDeepLink(deepLinkValue.toPath()) -> termsDeepLink()
            isTermsGenericDeepLink(deepLinkValue.toPath()) -> termsGenericDeepLink(link)
            isCartDeepLink(deepLinkValue.toPath()) -> cartDeepLink()
            isOrdersDeepLink(deepLinkValue.toPath()) -> ordersDeepLink()
            isAccountDeepLink(deepLinkValue.toPath()) -> accountDeepLink()
            isProfileDeepLink(deepLinkValue.toPath()) -> profileDeepLink()
            isSettingsDeepLink(deepLinkValue.toPath()) -> settingsDeepLink()
            isMainPageDeepLink(deepLinkValue.toPath()) -> mainPageDeepLink()
            isBrandsDeepLink(deepLinkValue.toPath()) -> brandsDeepLink()
            isJoinToZenvaRaVipDeepLink(deepLinkValue.toPath()) -> joinToZenvaRaVipDeepLink(resources)
            isCardDeepLink(deepLinkValue.toPath()) -> cardDeepLink()
            // The get-app path has no screen of its own and opens the main page.
            isGetAppDeepLink(deepLinkValue.toPath()) -> mainPageDeepLink()
            isBlogDeepLink(deepLinkValue.toPath()) -> webViewDeepLink(
                link,
                resources.getString(R.string.blog_all),
                resources.getString(R.string.blog_url)
            )

            isAddProductReviewDeepLink(link, deepLinkValue.toPath()) -> addProductReviewDeepLink(
                link
            )
            // The single-coupon check must stay above the coupons list check: a coupons path with
            // a CAMPAIGN_NAME opens that voucher, and without one it opens the list.
            isCouponDeepLink(link, deepLinkValue.toPath()) -> couponDeepLink(link)
            isCouponsDeepLink(deepLinkValue.toPath()) -> couponsDeepLink()
            isNotificationsDeepLink(deepLinkValue.toPath()) -> notificationsDeepLink()
            isStoresDeepLink(deepLinkValue.toPath()) -> storesDeepLink(link)
            // A /webview path with a URL opens in the app even when WEBVIEW is absent or false.
            // The open-browser branch below ignores the path, so any later link with a URL and no
            // true WEBVIEW opens the browser. It must therefore stay after the path-specific
            // branches.
            isWebViewDeepLink(link, deepLinkValue.toPath()) -> webViewDeepLink(link)
            isOpenBrowserDeepLink(link) -> openBrowserDeepLink(link)
            isZenvaRaAccountDeepLink(deepLinkValue.toPath()) -> zenvaRaAccountDeepLink()
            isLoyaltyCouponsDeepLink(deepLinkValue.toPath()) -> loyaltyCouponsDeepLink()
            isLoyaltyCouponsDetailsDeepLink(link, deepLinkValue.toPath()) -> loyaltyCouponsDetailsDeepLink(
                link
            )

            isLoyaltyHistoryDeepLink(deepLinkValue.toPath()) -> loyaltyHistoryDeepLink()
            // The loyalty program page uses the URL parameter when present, and otherwise the URL
            // from resources.
            isLoyaltyProgramDeepLink(deepLinkValue.toPath()) -> webViewDeepLink(
                link,
                resources.getString(R.string.menu_my_hebe_program),
                resources.getString(R.string.loyalty_program_url)
            )

            isLoyaltyStatusDeepLink(deepLinkValue.toPath()) -> loyaltyStatusDeepLink()
            isShippingPaymentDeepLink(deepLinkValue.toPath()) -> shippingPaymentDeepLink(resources)
            else -> HebeDeepLink.UnhandledDeepLink(market, null, null)
        }
    }
    /**
     * Prefixes a slash so values compare against path constants, for example "promotions" becomes
     * "/promotions". A null receiver gives "/null", because the string template prints null.
     */
    private fun String?.toPath() = "/$this"

    // Without an auth token the link is handed to the fallback route.
    private fun isFallbackDeepLink(): Boolean {
        return authTokenManager.getToken() == null
    }

    private fun isPromotionsDeepLink(deepLinkPath: String) = OneLinkDeepLinkPaths.anyEquals(
        "/promotions",
        deepLinkPath
    )

    /**
     * All three conditions must hold: the path is productDetails, the id is present, and the id
     * passes both the length bounds and the digits-only check.
     */
    private fun isProductDeepLink(deepLink: OneLinkDeepLink): Boolean {
        val productId = deepLink.params[OneLinkCustomParameters.PRODUCT_ID]

        return OneLinkDeepLinkPaths.anyEquals(
            "/productDetails",
            deepLink.deepLinkValue.toPath()
        ) &&
            productId != null &&
            productId.hasLengthBetween(6, 18) &&
            productId.isDigitsOnly()
    }

    /**
     * Only presence of the id is checked here, which categoryDeepLink relies on when it reads the
     * id with !!.
     */
    private fun isCategoryDeepLink(deepLink: OneLinkDeepLink): Boolean {
        val categoryId = deepLink.params[OneLinkCustomParameters.CATEGORY_ID]

        return OneLinkDeepLinkPaths.anyEquals(
            "/category",
            deepLink.deepLinkValue.toPath()
        ) &&
            categoryId != null
    }

    private fun isMainPageDeepLink(deepLinkPath: String) = OneLinkDeepLinkPaths.anyEquals(
        "/dashboard",
        deepLinkPath
    )

    private fun isContactDeepLink(deepLinkPath: String) = OneLinkDeepLinkPaths.anyEquals(
        "/contactUs",
        deepLinkPath
    )

    private fun isTermsDeepLink(deepLinkPath: String) = OneLinkDeepLinkPaths.anyEquals(
        "/terms",
        deepLinkPath
    )

    private fun isBrandsDeepLink(deepLinkPath: String) = OneLinkDeepLinkPaths.anyEquals(
        "/brands",
        deepLinkPath
    )

    /**
     * Holds only when a code is given and the market it resolves to differs from the current one.
     * A code for the current market is ignored, and routing continues with the path.
     */
    private fun isChangeCountryDeepLink(deepLink: OneLinkDeepLink, market: Market): Boolean {
        val countryCode = deepLink.params[OneLinkCustomParameters.COUNTRY_CODE]
        return countryCode != null && Market.getMarket(countryCode) != market
    }

    private fun isOpenBrowserDeepLink(deepLink: OneLinkDeepLink): Boolean {
        // Kotlin's String?.toBoolean is true only for "true" in any letter case, so a missing or
        // other value counts as false.
        val simpleWebView = deepLink.params[OneLinkCustomParameters.WEBVIEW].toBoolean()
        val url = deepLink.params[OneLinkCustomParameters.URL]
        return simpleWebView.not() && url != null
    }

    private fun isWebViewDeepLink(deepLink: OneLinkDeepLink, deepLinkPath: String) =
        OneLinkDeepLinkPaths.anyEquals(
            "/webview",
            deepLinkPath
        ) && deepLink.params[OneLinkCustomParameters.URL] != null

    private fun isLoyaltyProgramDeepLink(deepLinkPath: String) = OneLinkDeepLinkPaths.anyEquals(
        "/meetZenvaRa",
        deepLinkPath
    )

    /**
     * The coupon id is required here, so loyaltyCouponsDetailsDeepLink is only reached from
     * routeDeepLink with an id present.
     */
    private fun isLoyaltyCouponsDetailsDeepLink(deepLink: OneLinkDeepLink, deepLinkPath: String) =
        OneLinkDeepLinkPaths.anyEquals(
            "/couponDetails",
            deepLinkPath
        ) && deepLink.params[OneLinkCustomParameters.COUPON_ID] != null

    private fun isStoresDeepLink(deepLinkPath: String) = OneLinkDeepLinkPaths.anyEquals(
        "/stores",
        deepLinkPath
    )

    /**
     * Unlike the anyEquals checks, this matches when a COUPONS entry is contained in the path, and
     * a campaign name is also required.
     */
    private fun isCouponDeepLink(deepLink: OneLinkDeepLink, deepLinkPath: String) =
        DeepLinkPaths.anyContains(
            DeepLinkPaths.COUPONS,
            deepLinkPath
        ) && deepLink.params[OneLinkCustomParameters.CAMPAIGN_NAME] != null

    /**
     * Also a containment match, and it requires PRODUCT_ID, which addProductReviewDeepLink casts
     * without a null check.
     */
    private fun isAddProductReviewDeepLink(deepLink: OneLinkDeepLink, deepLinkPath: String) =
        DeepLinkPaths.anyContains(
            DeepLinkPaths.ADD_PRODUCT_REVIEW,
            deepLinkPath
        ) && deepLink.params[OneLinkCustomParameters.PRODUCT_ID] != null

    /**
     * The original link travels inside the ChangeCountryOneLink type along with both markets.
     */
    private fun changeCountryDeepLink(
        deepLink: OneLinkDeepLink,
        market: Market
    ): HebeDeepLink.DashboardDeepLink {
        val currentMarket = market
        val changeToMarket = Market.getMarket(
            deepLink.params[OneLinkCustomParameters.COUNTRY_CODE]
        )
        val dashboardDeepLinkType =
            DashboardDeepLinkType.ChangeCountryOneLink(currentMarket, changeToMarket, deepLink)
        return HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
    }

    private fun categoryDeepLink(deepLink: OneLinkDeepLink): HebeDeepLink.DashboardDeepLink {
        val categoryId = deepLink.params[OneLinkCustomParameters.CATEGORY_ID]
        val mappedParams = parametersMapper.oneLinkDeepLinkToParams(deepLink)
        // The !! relies on isCategoryDeepLink having seen a non-null id. The category name is left
        // empty.
        val category = DeepLinkCategory(categoryId!!, "")
        val dashboardDeepLinkType = DashboardDeepLinkType.Category(category, mappedParams)
        return HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
    }

    private fun productDeepLink(deepLink: OneLinkDeepLink): HebeDeepLink.DashboardDeepLink {
        val productId = deepLink.params[OneLinkCustomParameters.PRODUCT_ID]
        // The predicate has already validated the id, so the empty-string default does not apply
        // on this route.
        val dashboardDeepLinkType = DashboardDeepLinkType.Product(productId ?: "")
        return HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
    }

    private fun promotionsDeepLink(
        deepLink: OneLinkDeepLink,
        market: Market
    ): HebeDeepLink.DashboardDeepLink {
        val promoId = deepLink.params[OneLinkCustomParameters.PROMO_ID]
        val mappedParams = parametersMapper.oneLinkDeepLinkToParams(deepLink)
        val promoTitle = resources.getString(R.string.promotions)
        // The when is an expression, so it must cover every Market value, and a new market needs
        // its own promotions id here.
        val marketPromotionsId = when (market) {
            Market.PL -> "promotions"
            Market.CZ -> "promotions_CZ"
            Market.SK -> "promotions_SK"
        }
        // promoId "123" gives Promotion(ShopPromotion("123", "", null)). With no promoId but
        // non-empty mapped params, it gives a Promotion over the market-wide promotions category.
        // With neither, it gives the plain Promotions list, for example ("promotions_CZ", title)
        // for CZ.
        val dashboardDeepLinkType: DashboardDeepLinkType = if (promoId != null) {
            DashboardDeepLinkType.Promotion(
                ShopPromotion(promoId, "", null),
                mappedParams
            )
        } else if (mappedParams.isNotEmpty()) {
            DashboardDeepLinkType.Promotion(
                DeepLinkCategory(marketPromotionsId, promoTitle),
                mappedParams
            )
        } else {
            DashboardDeepLinkType.Promotions(marketPromotionsId, promoTitle)
        }
        return HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
    }

    private fun addProductReviewDeepLink(deepLink: OneLinkDeepLink): HebeDeepLink.DashboardDeepLink {
        // The cast relies on isAddProductReviewDeepLink having checked PRODUCT_ID for null; a null
        // there would make it throw.
        val productId = deepLink.params[OneLinkCustomParameters.PRODUCT_ID] as String
        val dashboardDeepLinkType = DashboardDeepLinkType.AddProductReview(productId)
        return HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
    }

    private fun searchDeepLink(deepLink: OneLinkDeepLink): HebeDeepLink.DashboardDeepLink {
        // The same query string is passed as both the first and second Search arguments.
        val queryString = deepLink.params[OneLinkCustomParameters.QUERY] ?: ""
        val mappedParams = parametersMapper.oneLinkDeepLinkToParams(deepLink)
        val dashboardDeepLinkType =
            DashboardDeepLinkType.Search(queryString, queryString, mappedParams)
        return HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
    }

    private fun webViewDeepLink(
        deepLink: OneLinkDeepLink,
        title: String = "",
        fallbackUrl: String? = null
    ): HebeDeepLink.DashboardDeepLink {
        // The URL parameter wins, then fallbackUrl, then an empty string. A blog link without URL
        // therefore opens blog_url, and a set-password link without URL gets "".
        val url = deepLink.params[OneLinkCustomParameters.URL] ?: fallbackUrl ?: ""
        val dashboardDeepLinkType = DashboardDeepLinkType.WebView(
            title,
            url
        )
        return HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
    }

    private fun storesDeepLink(deepLink: OneLinkDeepLink): HebeDeepLink.DashboardDeepLink {
        val storeId = deepLink.params[OneLinkCustomParameters.STORE_ID]
        // A STORE_ID opens that store's details with a null second argument, and its absence opens
        // the store list.
        val storesDeepLink = if (storeId != null) {
            StoresDeepLink.StoreDetails(storeId, null)
        } else {
            StoresDeepLink.Stores
        }
        val dashboardDeepLinkType = DashboardDeepLinkType.Stores(storesDeepLink)
        return HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
    }

    private fun loyaltyCouponsDetailsDeepLink(deepLink: OneLinkDeepLink): HebeDeepLink.DashboardDeepLink {
        val couponId = deepLink.params[OneLinkCustomParameters.COUPON_ID]
        return if (couponId != null) {
            val dashboardDeepLinkType = DashboardDeepLinkType.LoyaltyCouponId(couponId)
            HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
        } else {
            val dashboardDeepLinkType = DashboardDeepLinkType.Account
            HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
        }
    }

    private fun couponDeepLink(deepLink: OneLinkDeepLink): HebeDeepLink.DashboardDeepLink {
        // The cast relies on isCouponDeepLink having required CAMPAIGN_NAME.
        val couponName = deepLink.params[OneLinkCustomParameters.CAMPAIGN_NAME] as String
        val voucher = VouchersDeepLink.Voucher(couponName)
        val dashboardDeepLinkType = DashboardDeepLinkType.Vouchers(voucher)
        return HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
    }

    /**
     * Returns null only when Uri.parse throws MalformedURLException; any other exception
     * propagates to the caller.
     */
    private fun tryToUri(url: String): Uri? {
        return try {
            Uri.parse(url)
        } catch (_: MalformedURLException) {
            null
        }
    }

    private fun openBrowserDeepLink(deepLink: OneLinkDeepLink): HebeDeepLink.OpenBrowserDeepLink {
        val urlString = deepLink.params[OneLinkCustomParameters.URL]
        // A missing URL, or one that tryToUri rejects, is replaced by the empty_url string
        // resource.
        val uri = urlString?.let { tryToUri(it) } ?: Uri.parse(context.getString(R.string.empty_url))

        return HebeDeepLink.OpenBrowserDeepLink(uri)
    }

    private fun termsGenericDeepLink(deepLink: OneLinkDeepLink): HebeDeepLink.DashboardDeepLink {
        // Falls back to the terms_url resource when no URL parameter is given.
        val termsUrl = deepLink.params[OneLinkCustomParameters.URL]
            ?: context.getString(R.string.terms_url)
        val moreDeepLink = MoreDeepLink.GenericTerms(termsUrl)
        val dashboardDeepLinkType = DashboardDeepLinkType.More(moreDeepLink)
        return HebeDeepLink.DashboardDeepLink(dashboardDeepLinkType)
    }
}
