/*
 * Builds product recommendation lists for several screens as RxJava Singles. Every public entry
 * reads the stored market, loads the A/B testing config for that market, and then does one of two
 * things: it asks the Delve use case for product ids from the placement that matches the screen,
 * or it falls back to a content or cart-recommendation endpoint. Most entries pass the ids through
 * resolveRecommendedProducts. That step loads product details, drops unavailable items and
 * replaces master products with their first variant. Failures are logged through DelveErrorLogger,
 * and many chains replace them with an empty list.
 */
package app.recommendations

import abtesting.GetABTestingConfigUseCase
import api2.ApiService
import app.account.AccountPrefs
import app.account.AppStorage
import app.delve.DelveRecommendationsUseCase
import app.errors.DelveErrorLogger
import app.orders.OrderListLoader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.ABTestingConfig
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.contents.ApiContentMapper
import pl.normerix.app.data.entities.delve.ApiDelveContentAssetId
import pl.normerix.app.data.entities.delve.ApiDelveEventType
import pl.normerix.app.data.entities.delve.ApiDelveProduct
import pl.normerix.app.data.entities.delve.ApiDelveProductDetails
import pl.normerix.app.data.entities.toProductsIds
import pl.normerix.app.data.market.Market
import similarproducts.GetProductDetailsUseCase

/**
 * Holds no mutable state of its own. Each call builds a new chain, and the market and account
 * values are read only when that chain is subscribed.
 */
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
     * Returns raw ids rather than product details. Market.valueOf throws IllegalArgumentException
     * for an unknown market string, and onErrorReturnItem turns that into an empty list, just as
     * it does for config or Delve failures.
     */
    fun loadHomePageRecommendations(): Single<List<String>> = getStoredValue()
        .flatMap { marketString ->
            getABTestingConfigUseCase
                .invoke(Market.valueOf(marketString))
                .flatMap { config ->
                    savedLoadHomePageProducts(config)
                }
        }
        .onErrorReturnItem(emptyList())
        .subscribeOn(Schedulers.io())

    /**
     * When recommendations are disabled, an empty list is returned without any request. The log
     * flag is hard-coded to true because the Delve branch only runs when the flag is on. The error
     * still travels on to the caller, which swallows it.
     */
    private fun savedLoadHomePageProducts(config: ABTestingConfig): Single<List<String>> {
        return if (currentRecommendationsStatus(config)) {
            getDelveRecommendationsUseCase.getRecommendations(
                abTestingConfig = config,
                placementConfig = config.homePagePlacement,
                eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                amount = 6
            ).doOnError { throwable: Throwable ->
                DelveErrorLogger.recordDelveError(
                    eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                    error = throwable,
                    recommendationsEnabled = true
                )
            }
        } else {
            Single.just(emptyList<String>())
        }
    }

    /**
     * cartId is not read. The basketItems list decides which placement and event type are sent to
     * Delve.
     */
    fun loadWishlistRecommendations(
        eventType: ApiDelveEventType,
        asset: ApiDelveContentAssetId,
        cartId: String,
        basketItems: List<ApiDelveProductDetails>
    ): Single<List<ProductDetails>> = resolveRecommendedProducts(
        getStoredValue()
            .flatMap { marketString ->
                getABTestingConfigUseCase
                    .invoke(Market.valueOf(marketString))
            }
            .flatMap { config: ABTestingConfig ->
                // Without wishlist products the home page placement is used instead
                (if (currentRecommendationsStatus(config)) {
                    if (basketItems.isNotEmpty()) {
                        getDelveRecommendationsUseCase.getRecommendations(
                            abTestingConfig = config,
                            placementConfig = config.wishlistPlacement,
                            eventType = eventType,
                            amount = 6,
                            basketItems = basketItems
                        )
                    } else {
                        getDelveRecommendationsUseCase.getRecommendations(
                            abTestingConfig = config,
                            placementConfig = config.homePagePlacement,
                            eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                            amount = 6
                        )
                    }
                } else {
                    // When Delve is off, the CMS content for the asset is loaded and its first
                    // data entry is mapped to ids. If data is empty, first() throws; that error is
                    // logged and then becomes an empty list in resolveRecommendedProducts.
                    hebeApi.getContentbyId(asset.value).map { content ->
                        apiContentMapper.toRecommendedItems(content.data.first())
                    }.subscribeOn(Schedulers.io())
                }).doOnError { throwable: Throwable ->
                    DelveErrorLogger.recordDelveError(
                        eventType = eventType,
                        error = throwable,
                        recommendationsEnabled = currentRecommendationsStatus(config)
                    )
                }
            }
    )

    /**
     * Same structure as the wishlist path, but it always uses the cart placement. The cart
     * products are sent as Delve basket items.
     */
    fun loadCartPlacementRecommendations(
        eventType: ApiDelveEventType,
        asset: ApiDelveContentAssetId,
        cartId: String,
        productDetails: List<ProductDetails>
    ): Single<List<ProductDetails>> = resolveRecommendedProducts(
        getStoredValue()
            .flatMap { marketString ->
                getABTestingConfigUseCase
                    .invoke(Market.valueOf(marketString))
            }
            .flatMap { config: ABTestingConfig ->
                (if (currentRecommendationsStatus(config)) {
                    getDelveRecommendationsUseCase.getRecommendations(
                        abTestingConfig = config,
                        placementConfig = config.cartPlacement,
                        eventType = eventType,
                        amount = 6,
                        basketItems = productDetails.toDelveBasketItems()
                    )
                } else {
                    hebeApi.getContentbyId(asset.value).map { content ->
                        apiContentMapper.toRecommendedItems(content.data.first())
                    }.subscribeOn(Schedulers.io())
                }).doOnError { throwable: Throwable ->
                    DelveErrorLogger.recordDelveError(
                        eventType = eventType,
                        error = throwable,
                        recommendationsEnabled = currentRecommendationsStatus(config)
                    )
                }
            }
    )

    /**
     * Gated by a non-empty buy-it-again placement name rather than by recommendationsEnabled. That
     * flag only feeds the error log. Errors are replaced with an empty list before product
     * resolution.
     */
    fun loadBuyItAgainRecommendations(): Single<List<ProductDetails>> = resolveRecommendedProducts(
        getStoredValue()
            .flatMap { marketString ->
                getABTestingConfigUseCase
                    .invoke(Market.valueOf(marketString))
            }
            .flatMap { config: ABTestingConfig ->
                (if (config.buyItAgainPlacement.placement.isNotEmpty()) {
                    savedBuyItAgainLoadBuyItAgainRecommendations(config)
                } else {
                    Single.just(emptyList<String>())
                }).doOnError { throwable: Throwable ->
                    DelveErrorLogger.recordDelveError(
                        eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                        error = throwable,
                        recommendationsEnabled = currentRecommendationsStatus(config)
                    )
                }.onErrorReturnItem(emptyList())
            }
    )

    private fun savedBuyItAgainLoadBuyItAgainRecommendations(
        config: ABTestingConfig
    ): Single<List<String>> {
        // Only users whose last order falls within the last 90 days get recommendations. Because
        // the date check maps every error to false, a failed order lookup also yields an empty
        // list.
        return checkLastOrderFor90Days().flatMap { hasRecentOrder ->
            if (hasRecentOrder) {
                getDelveRecommendationsUseCase.getRecommendations(
                    abTestingConfig = config,
                    placementConfig = config.buyItAgainPlacement,
                    eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                    amount = 6
                ).subscribeOn(Schedulers.io())
            } else {
                Single.just(emptyList<String>())
            }
        }
    }

    /**
     * Product detail screen. Errors from the market, config, Delve or detail steps all end as an
     * empty list via resolveRecommendedProducts.
     */
    fun loadProductDetailRecommendations(
        productId: String,
        savedCartId: String?
    ): Single<List<ProductDetails>> = resolveRecommendedProducts(
        getStoredValue()
            .flatMap { marketString ->
                getABTestingConfigUseCase.invoke(Market.valueOf(marketString))
                    .flatMap { config ->
                        savedOfTheDayLoadProductDetailRecommendations(
                            config = config,
                            productId = productId,
                            savedCartId = savedCartId
                        )
                    }
            }
            .subscribeOn(Schedulers.io())
    )

    private fun savedOfTheDayLoadProductDetailRecommendations(
        config: ABTestingConfig,
        productId: String,
        savedCartId: String?
    ): Single<List<String>> {
        return (if (currentRecommendationsStatus(config)) {
            getDelveRecommendationsUseCase.getRecommendations(
                abTestingConfig = config,
                placementConfig = config.productDetailsPlacement,
                eventType = ApiDelveEventType.DETAIL_PAGE_VIEW,
                amount = 6,
                originProductId = productId
            )
        } else {
            // Fallback used when Delve is off. With a null savedCartId it yields an empty list.
            getRecommendationsPids(productId, savedCartId)
        }).doOnError { throwable: Throwable ->
            DelveErrorLogger.recordDelveError(
                eventType = ApiDelveEventType.DETAIL_PAGE_VIEW,
                error = throwable,
                recommendationsEnabled = currentRecommendationsStatus(config)
            )
        }
    }

    /**
     * Single point that reads the flag. Both branch choices and error-log flags go through it, so
     * changing the gate here affects every screen except buy-it-again and promo of the day.
     */
    private fun currentRecommendationsStatus(config: ABTestingConfig) = config.recommendationsEnabled

    /**
     * Returns ids only and requests 3 of them. Errors from reading the market or loading the
     * config reach the subscriber; only errors in the placement step are replaced.
     */
    fun loadPromoOfTheDayRecommendations(): Single<List<String>> = getStoredValue()
        .flatMap { marketString ->
            getABTestingConfigUseCase.invoke(Market.valueOf(marketString))
                .flatMap { config: ABTestingConfig ->
                    savedPromoOfTheDayLoadBuyItAgainRecommendations(config)
                }
        }


    private fun savedPromoOfTheDayLoadBuyItAgainRecommendations(
        config: ABTestingConfig
    ): Single<List<String>> {
        // Gated by the placement name being non-empty, like buy-it-again, not by
        // recommendationsEnabled.
        return (if (config.promoOfTheDayPlacement.placement.isNotEmpty()) {
            getDelveRecommendationsUseCase.getRecommendations(
                abTestingConfig = config,
                placementConfig = config.promoOfTheDayPlacement,
                eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                amount = 3
            ).subscribeOn(Schedulers.io())
        } else {
            Single.just(emptyList<String>())
        }).doOnError { throwable: Throwable ->
            DelveErrorLogger.recordDelveError(
                eventType = ApiDelveEventType.HOME_PAGE_VIEW,
                error = throwable,
                recommendationsEnabled = currentRecommendationsStatus(config)
            )
        }.onErrorReturnItem(emptyList())
    }

    /**
     * Emits one product: the first resolved item. Non-master products come before substituted
     * variants, so it is the first available non-master product when one exists. If resolution
     * ends in an empty list, including after an error, first() throws NoSuchElementException and
     * this Single fails.
     */
    fun loadSimilarProductRecommendations(
        productId: String,
        savedCartId: String?
    ): Single<ProductDetails> = resolveRecommendedProducts(
        getStoredValue()
            .flatMap { marketString ->
                getABTestingConfigUseCase.invoke(Market.valueOf(marketString))
            }
            .flatMap { config: ABTestingConfig ->
                savedAddedToCartLoadBuyItAgainRecommendations(
                    config = config,
                    productId = productId,
                    savedCartId = savedCartId
                )
            }
            .subscribeOn(Schedulers.io())
    )
        .map {
            it.first()
        }

    private fun getStoredValue(): Single<String> {
        // fromCallable defers the read to subscription time, so a market changed after the call
        // but before subscribing is still seen.
        return Single.fromCallable {
            appStorage.market
        }
    }

    private fun savedAddedToCartLoadBuyItAgainRecommendations(
        config: ABTestingConfig,
        productId: String,
        savedCartId: String?
    ): Single<List<String>> {
        // Add-to-cart placement requesting 3 ids for the given origin product. When Delve is off,
        // it uses the same cart-based fallback as the product detail screen.
        return (if (currentRecommendationsStatus(config)) {
            getDelveRecommendationsUseCase.getRecommendations(
                abTestingConfig = config,
                placementConfig = config.addedToCartPlacement,
                eventType = ApiDelveEventType.ADD_TO_CART,
                amount = 3,
                originProductId = productId
            )
        } else {
            getRecommendationsPids(productId, savedCartId)
        }).doOnError { throwable: Throwable ->
            DelveErrorLogger.recordDelveError(
                eventType = ApiDelveEventType.ADD_TO_CART,
                error = throwable,
                recommendationsEnabled = currentRecommendationsStatus(config)
            )
        }
    }

    // True when the last order was placed within the last 90 days; false on any error
    private fun checkLastOrderFor90Days(): Single<Boolean> {
        // Worked cases: an order 89 days ago gives true, and one 91 days ago gives false. A
        // missing date, an unparsable date or a failed fetch all give false.
        return getLastOrderDateOrFetch()
            .map { lastOrderDate ->
                lastOrderDate.isAfter(LocalDateTime.now().minusDays(90))
            }
            .onErrorReturnItem(false)
    }

    /**
     * Prefers the date string cached in AccountPrefs, parsed with LocalDateTime.parse in ISO-8601
     * form. Otherwise it loads a single order at offset 0 and takes that entry's creationDate. The
     * fetched date is not written back to the cache.
     */
    private fun getLastOrderDateOrFetch(): Single<LocalDateTime> {
        val lastOrderDate = accountManager.lastOrderDate

        return if (lastOrderDate != null) {
            // Parsing inside fromCallable turns a malformed string into an error signal rather
            // than a thrown exception.
            Single.fromCallable { LocalDateTime.parse(lastOrderDate) }
        } else {
            getOrdersUseCase.loadOrders(
                offset = 0,
                limit = 1
            ).map {
                // An account with no orders makes first() throw, which checkLastOrderFor90Days
                // maps to false.
                it.first().creationDate
            }.subscribeOn(Schedulers.io())
        }
    }

    // Loads the details of the recommended product ids and keeps only the available ones
    private fun resolveRecommendedProducts(productIds: Single<List<String>>): Single<List<ProductDetails>> {
        // Availability is filtered before master products are swapped for variants. Variant
        // details fetched later are therefore not filtered again. Any failure, including the
        // variant lookup, yields an empty list.
        return resolveProductsWithDematerialized(
            productIds
                .flatMap { ids -> getProductDetailsUseCase.getProductsDetails(ids) }
                .map { products -> products.filter { it.isAvailable } }
        )
            .onErrorReturnItem(emptyList())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Thin wrapper that hands the already-filtered list to the variant substitution step.
     */
    private fun resolveProductsWithDematerialized(products: Single<List<ProductDetails>>): Single<List<ProductDetails>> {
        return products.flatMap { allProducts ->
            resolveProductsWithDematerializedWithRecommendationIds(allProducts)
        }
    }

    // Master products are replaced by the details of their first variant
    private fun resolveProductsWithDematerializedWithRecommendationIds(allProducts: List<ProductDetails>): Single<List<ProductDetails>> {
        // Example: [A master, B, C master] splits into masters [A, C] and final products [B]. The
        // result is then B followed by the details returned for the first variants of A and C.
        val (masterProducts, finalProducts) = allProducts.partition { it.isMaster() }

        // A master with no variants, or with an empty variant list, is silently dropped.
        val prodIds = masterProducts.mapNotNull { master ->
            master.variants
                ?.variants
                ?.firstOrNull()
                ?.productId
        }

        // ifEmpty returns null when there are no masters, so the details use case is not called
        // with an empty id list.
        return (prodIds.ifEmpty { null }?.let { getProductDetailsUseCase.getProductsDetails(it) }
            ?: Single.just(emptyList<ProductDetails>()))
            .subscribeOn(Schedulers.io())
            .map { dematerializedProduct ->
                finalProducts + dematerializedProduct
            }
    }

    private fun getRecommendationsPids(productId: String, savedCartId: String?): Single<List<String>> {
        // Without a saved cart id there is nothing to query, so an empty list is returned.
        return savedCartId?.let {
            hebeApi.recommendation(
                savedCartId,
            ).map {
                // toProductsIds receives the current product id; the resulting ids come from the
                // cart recommendation response.
                it.toProductsIds(productId)
            }.onErrorReturnItem(emptyList()).subscribeOn(Schedulers.io())
        } ?: run {
            Single.just(emptyList<String>())
        }
    }

    /**
     * Every product is sent with quantity 1, whatever its real count in the cart, and repeated
     * products are not merged.
     */
    private fun List<ProductDetails>.toDelveBasketItems() = map { ApiDelveProductDetails(ApiDelveProduct(it.id), 1) }
}
