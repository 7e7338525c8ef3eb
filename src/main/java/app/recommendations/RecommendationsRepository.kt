package app.recommendations

import Lb.a_2
import abtesting.GetABTestingConfigUseCase
import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.delve.DelveRecommendationsUseCase
import app.errors.DelveErrorLogger
import app.orders.OrderListLoader
import kb.q_2
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.ABTestingConfig
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.entities.delve.ApiDelveContentAssetId
import pl.normerix.app.data.entities.delve.ApiDelveEventType
import pl.normerix.app.data.entities.toProductsIds
import pl.normerix.app.data.market.Market
import similarproducts.GetProductDetailsUseCase

class RecommendationsRepository(
    private val appStorage: AppStorage,
    private val accountManager: AccountPrefs,
    private val hebeApi: ApiService,
    private val getABTestingConfigUseCase: GetABTestingConfigUseCase,
    private val getDelveRecommendationsUseCase: DelveRecommendationsUseCase,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val getOrdersUseCase: OrderListLoader,
    private val apiContentMapper: ApiContentMapper

) {
    /**
     * Market.valueOf throws IllegalArgumentException when the stored string matches no Market
     * constant name exactly, including case.
     */
    fun loadHomePageRecommendations(): q_2<List<String>> = getStoredValue()
        .n { marketString ->
            getABTestingConfigUseCase
                .invoke(Market.valueOf(marketString))
                .n { config ->
                    savedLoadHomePageProducts(config)
                }
        }
        .A(emptyList())
        .H(a_2.b())

    private fun savedLoadHomePageProducts(config: ABTestingConfig): q_2<List<String>> {
        // When the flag is off, the home page gets an empty list rather than a content fallback.
        return if (currentRecommendationsStatus(config)) {
            getDelveRecommendationsUseCase.requestRecommendations(
                config = config,
                placement = config.homePagePlacement,
                eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                maxRecommendations = 6
            ).h { throwable: Throwable ->
                DelveErrorLogger.instance.recordDelveError(
                    eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                    error = throwable,
                    abModeStatus = true
                )
            }
        } else {
            q_2.u(emptyList<String>())
        }
    }

    fun loadWishlistRecommendations(
        eventType: ApiDelveEventType,
        asset: ApiDelveContentAssetId,
        cartId: String,
        productDetails: List<ProductDetails>
    ): q_2<List<ProductDetails>> = resolveRecommendedProducts(
        getStoredValue()
            .n { marketString ->
                getABTestingConfigUseCase
                    .invoke(Market.valueOf(marketString))
            }
            .n { config: ABTestingConfig ->
                // Without wishlist products the home page placement is used instead
                (if (currentRecommendationsStatus(config)) {
                    if (productDetails.isNotEmpty()) {
                        getDelveRecommendationsUseCase.requestRecommendations(
                            config = config,
                            placement = config.wishlistPlacement,
                            eventType = eventType,
                            maxRecommendations = 6,
                            productDetails = productDetails
                        )
                    } else {
                        // This request always sends HOME_PAGE_VIEW, but errors are logged under
                        // the caller's eventType.
                        getDelveRecommendationsUseCase.requestRecommendations(
                            config = config,
                            placement = config.homePagePlacement,
                            eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                            maxRecommendations = 6
                        )
                    }
                } else {
                    // The content fallback reads only the first entry of content.data; first()
                    // throws NoSuchElementException when data is empty.
                    hebeApi.getContentbyId(asset.value).v { content ->
                        apiContentMapper.toRecommendedItems(content.data.first())
                    }.H(a_2.b())
                }).h { throwable: Throwable ->
                    DelveErrorLogger.instance.recordDelveError(
                        eventType = eventType,
                        error = throwable,
                        abModeStatus = currentRecommendationsStatus(config)
                    )
                }
            }
    )

    fun loadCartPlacementRecommendations(
        eventType: ApiDelveEventType,
        asset: ApiDelveContentAssetId,
        cartId: String,
        productDetails: List<ProductDetails>
    ): q_2<List<ProductDetails>> = resolveRecommendedProducts(
        getStoredValue()
            .n { marketString ->
                getABTestingConfigUseCase
                    .invoke(Market.valueOf(marketString))
            }
            .n { config: ABTestingConfig ->
                (if (currentRecommendationsStatus(config)) {
                    // Cart recommendations pass both the cart id and the current products to the
                    // engine.
                    getDelveRecommendationsUseCase.requestRecommendations(
                        config = config,
                        placement = config.cartPlacement,
                        eventType = eventType,
                        maxRecommendations = 6,
                        cartId = cartId,
                        productDetails = productDetails
                    )
                } else {
                    hebeApi.getContentbyId(asset.value).v { content ->
                        apiContentMapper.toRecommendedItems(content.data.first())
                    }.H(a_2.b())
                }).h { throwable: Throwable ->
                    DelveErrorLogger.instance.recordDelveError(
                        eventType = eventType,
                        error = throwable,
                        abModeStatus = currentRecommendationsStatus(config)
                    )
                }
            }
    )

    fun loadBuyItAgainRecommendations(): q_2<List<ProductDetails>> = resolveRecommendedProducts(
        getStoredValue()
            .n { marketString ->
                getABTestingConfigUseCase
                    .invoke(Market.valueOf(marketString))
            }
            .n { config: ABTestingConfig ->
                (if (config.buyItAgainPlacement.placement.isNotEmpty()) {
                    savedBuyItAgainLoadBuyItAgainRecommendations(config)
                } else {
                    q_2.u(emptyList<String>())
                }).h { throwable: Throwable ->
                    DelveErrorLogger.instance.recordDelveError(
                        eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                        error = throwable,
                        abModeStatus = currentRecommendationsStatus(config)
                    )
                }
            }
    )

    private fun savedBuyItAgainLoadBuyItAgainRecommendations(
        config: ABTestingConfig
    ): q_2<List<String>> {
        // Buy-it-again is only requested for customers with an order in the last 90 days;
        // otherwise the result is empty.
        return checkLastOrderFor90Days().n { hasRecentOrder ->
            if (hasRecentOrder) {
                getDelveRecommendationsUseCase.requestRecommendations(
                    config = config,
                    placement = config.buyItAgainPlacement,
                    eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                    maxRecommendations = 6
                ).A(emptyList())
                    .H(a_2.b())
            } else {
                q_2.u(emptyList<String>())
            }
        }
    }

    fun loadProductDetailRecommendations(
        productId: String,
        savedCartId: String?
    ): q_2<List<ProductDetails>> = resolveRecommendedProducts(
        getStoredValue()
            .n { marketString ->
                getABTestingConfigUseCase.invoke(Market.valueOf(marketString))
                    .n { config ->
                        savedOfTheDayLoadProductDetailRecommendations(
                            config = config,
                            productId = productId,
                            savedCartId = savedCartId
                        )
                    }
            }
            .H(a_2.b())
    )

    private fun savedOfTheDayLoadProductDetailRecommendations(
        config: ABTestingConfig,
        productId: String,
        savedCartId: String?
    ): q_2<List<String>> {
        return (if (currentRecommendationsStatus(config)) {
            getDelveRecommendationsUseCase.requestRecommendations(
                config = config,
                placement = config.productDetailsPlacement,
                eventType = ApiDelveEventType.DETAIL_PAGE_VIEW,
                maxRecommendations = 6,
                productId = productId
            )
        } else {
            // The fallback relies on the saved cart; with no cart id the result is empty.
            getRecommendationsPids(productId, savedCartId)
        }).h { throwable: Throwable ->
            DelveErrorLogger.instance.recordDelveError(
                eventType = ApiDelveEventType.DETAIL_PAGE_VIEW,
                error = throwable,
                abModeStatus = currentRecommendationsStatus(config)
            )
        }
    }

    /**
     * This single flag picks the recommendation engine or the fallback for home, wishlist, cart,
     * product detail and similar products. Buy-it-again and promo are gated by their placement
     * names instead.
     */
    private fun currentRecommendationsStatus(config: ABTestingConfig) = config.recommendationsEnabled

    fun loadPromoOfTheDayRecommendations(): q_2<List<String>> = getStoredValue()
        .n { marketString ->
            getABTestingConfigUseCase.invoke(Market.valueOf(marketString))
                .n { config: ABTestingConfig ->
                    savedPromoOfTheDayLoadBuyItAgainRecommendations(config)
                }
        }


    private fun savedPromoOfTheDayLoadBuyItAgainRecommendations(
        config: ABTestingConfig
    ): q_2<List<String>> {
        // Promo of the day asks for at most 3 recommendations, whereas the home, wishlist, cart,
        // buy-it-again and product detail requests ask for 6.
        return (if (config.promoOfTheDayPlacement.placement.isNotEmpty()) {
            getDelveRecommendationsUseCase.requestRecommendations(
                config = config,
                placement = config.promoOfTheDayPlacement,
                eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                maxRecommendations = 3
            ).A(emptyList())
                .H(a_2.b())
        } else {
            q_2.u(emptyList<String>())
        }).h { throwable: Throwable ->
            DelveErrorLogger.instance.recordDelveError(
                eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                error = throwable,
                abModeStatus = currentRecommendationsStatus(config)
            )
        }
    }

    fun loadSimilarProductRecommendations(
        productId: String,
        savedCartId: String?
    ): q_2<ProductDetails> = resolveRecommendedProducts(
        getStoredValue()
            .n { marketString ->
                getABTestingConfigUseCase.invoke(Market.valueOf(marketString))
            }
            .n { config: ABTestingConfig ->
                savedAddedToCartLoadBuyItAgainRecommendations(
                    config = config,
                    productId = productId,
                    savedCartId = savedCartId
                )
            }
            .H(a_2.b())
    )
        .v {
            // Requires at least one resolved product, since first() throws NoSuchElementException
            // on an empty list.
            it.first()
        }

    private fun getStoredValue(): q_2<String> {
        return q_2.s {
            appStorage.market
        }
    }

    private fun savedAddedToCartLoadBuyItAgainRecommendations(
        config: ABTestingConfig,
        productId: String,
        savedCartId: String?
    ): q_2<List<String>> {
        return (if (currentRecommendationsStatus(config)) {
            // Added-to-cart uses the ADD_TO_CART event and at most 3 recommendations; the caller
            // keeps only the first resolved product.
            getDelveRecommendationsUseCase.requestRecommendations(
                config = config,
                placement = config.addedToCartPlacement,
                eventType = ApiDelveEventType.ADD_TO_CART,
                maxRecommendations = 3,
                productId = productId
            )
        } else {
            getRecommendationsPids(productId, savedCartId)
        }).h { throwable: Throwable ->
            DelveErrorLogger.instance.recordDelveError(
                eventType = ApiDelveEventType.ADD_TO_CART,
                error = throwable,
                abModeStatus = currentRecommendationsStatus(config)
            )
        }
    }

    // True when the last order was placed within the last 90 days; false on any error
    private fun checkLastOrderFor90Days(): q_2<Boolean> {
        // isAfter is strict, so the cutoff is now minus exactly 90 days: an order 89 days old
        // counts as recent, and one 91 days old does not.
        return getLastOrderDateOrFetch()
            .v { lastOrderDate ->
                lastOrderDate.isAfter(LocalDateTime.now().minusDays(90))
            }
            .A(false)
    }

    private fun getLastOrderDateOrFetch(): q_2<LocalDateTime> {
        // A stored last order date is used first; the orders list is requested only when none is
        // stored.
        val lastOrderDate = accountManager.lastOrderDate

        return if (lastOrderDate != null) {
            // LocalDateTime.parse expects ISO_LOCAL_DATE_TIME text and throws
            // DateTimeParseException on anything else.
            q_2.s { LocalDateTime.parse(lastOrderDate) }
        } else {
            getOrdersUseCase.loadOrders(
                page = 0,
                disableRefresher = false,
                maxItems = 1
            ).v {
                // Only one order is requested (maxItems = 1); first() throws
                // NoSuchElementException when the account has no orders.
                it.first().creationDate
            }.H(a_2.b())
        }
    }

    // Loads the details of the recommended product ids and keeps only the available ones
    private fun resolveRecommendedProducts(productIds: q_2<List<String>>): q_2<List<ProductDetails>> {
        return resolveProductsWithDematerialized(
            productIds
                .n { ids -> getProductDetailsUseCase.getProductsDetails(ids) }
                .v { products -> products.filter { it.isAvailable } }
        )
            .A(emptyList())
            .H(a_2.b())
    }

    private fun resolveProductsWithDematerialized(products: q_2<List<ProductDetails>>): q_2<List<ProductDetails>> {
        return products.n { allProducts ->
            resolveProductsWithDematerializedWithRecommendationIds(allProducts)
        }
    }

    // Master products are replaced by the details of their first variant
    private fun resolveProductsWithDematerializedWithRecommendationIds(allProducts: List<ProductDetails>): q_2<List<ProductDetails>> {
        // Non-master products keep their order and come first; details of master variants are
        // appended after them, so the final order can differ from the recommendation order. For
        // example, [M1 master, P plain, M2 master with no variants] gives [P, first variant of
        // M1], and M2 is dropped.
        val (masterProducts, finalProducts) = allProducts.partition { it.isMaster }

        // Only the first variant of each master is used. Masters whose variants, variant list or
        // first productId is null contribute nothing.
        val prodIds = masterProducts.mapNotNull { master ->
            master.variants
                ?.variants
                ?.firstOrNull()
                ?.productId
        }

        // ifEmpty turns an empty id list into null, so no details request is made when there are
        // no masters and the elvis branch supplies an empty list.
        return (prodIds.ifEmpty { null }?.let { getProductDetailsUseCase.getProductsDetails(it) }
            ?: q_2.u(emptyList<ProductDetails>()))
            .H(a_2.b())
            .v { dematerializedProduct ->
                finalProducts + dematerializedProduct
            }
    }

    private fun getRecommendationsPids(productId: String, savedCartId: String?): q_2<List<String>> {
        return savedCartId?.let {
            hebeApi.recommendation(
                savedCartId,
            ).v {
                it.toProductsIds(productId)
            }.A(emptyList()).H(a_2.b())
        } ?: run {
            // The explicit String type keeps both branches as List<String>.
            q_2.u(emptyList<String>())
        }
    }

}
