/*
 * Loads product details from the API and builds ProductDetails from the site preferences, the
 * result of observeGuest and the stored market. It then joins those details with shipments,
 * offline items or order items. Each public call first reads the preferences. It then requests
 * details for all ids in one comma-joined call on the io scheduler, and waits on observeGuest
 * before mapping. Items without returned details get offline fallback details or a null partner.
 */
package similarproducts

import api2.ApiService
import app.account.AppStorage
import app.account.SitePreferencesRepository
import app.auth.GuestChecker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiProductsDetailsExpandOption
import pl.normerix.app.data.entities.ApiProductsDetailsResponse
import pl.normerix.app.data.entities.TorveVexItem
import pl.normerix.app.data.entities.OrderItem
import pl.normerix.app.data.entities.OrderItemWithDetails
import pl.normerix.app.data.entities.OrderShipment
import pl.normerix.app.data.entities.OrderShipmentWithProducts
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.SitePreferences
import pl.normerix.app.data.entities.toOfflineProductDetails
import pl.normerix.app.data.entities.toProductDetails
import pl.normerix.app.data.entities.toProductsDetails
import pl.normerix.app.data.market.Market

class GetProductDetailsUseCase(
    private val api: ApiService,
    private val sitePreferencesStorage: SitePreferencesRepository,
    private val checkSignedInStateUseCase: GuestChecker,
    private val appStorage: AppStorage
) {

    /**
     * Every expand option id is sent with each request; the list is built once per instance.
     */
    private val expandOptionIds = ApiProductsDetailsExpandOption.values().map { it.id() }

    fun getProductDetails(id: String): Single<ProductDetails> {
        return sitePreferencesStorage.getPreferences()
            .flatMap { fetchDetailsForId(id, it) }
    }

    private fun fetchDetailsForId(
        id: String,
        sitePreferences: SitePreferences
    ): Single<ProductDetails> {
        return api.getProductsDetails(id, expandOptionIds)
            .subscribeOn(Schedulers.io())
            .flatMap { mapResponseWithSignedInState(sitePreferences, it) }
    }

    /**
     * The value emitted by observeGuest is passed on unchanged as the isSignedIn argument, so
     * mapping waits for both the response and that check.
     */
    private fun mapResponseWithSignedInState(
        sitePreferences: SitePreferences,
        productsDetailsResponse: ApiProductsDetailsResponse
    ) =
        checkSignedInStateUseCase.observeGuest()
            .map { isSignedIn ->
                buildProductDetails(
                    productsDetailsResponse,
                    sitePreferences,
                    isSignedIn
                )
            }


    /**
     * A null retailPriceDisplayFlag counts as false. Market.valueOf throws if appStorage.market
     * names no Market constant, and because this runs inside map, that error fails the Single.
     */
    private fun buildProductDetails(
        productsDetailsResponse: ApiProductsDetailsResponse,
        sitePreferences: SitePreferences,
        isSignedIn: Boolean
    ) =
        productsDetailsResponse.toProductDetails(
            sitePreferences.maximumOrderableQuantityInt(),
            isSignedIn,
            sitePreferences.retailPriceDisplayFlag ?: false,
            Market.valueOf(appStorage.market)
        )

    fun getProductsDetails(ids: List<String>): Single<List<ProductDetails>> {
        return sitePreferencesStorage.getPreferences()
            .flatMap { fetchDetailsForIds(ids, it) }
    }

    private fun fetchDetailsForIds(
        ids: List<String>,
        sitePreferences: SitePreferences
    ): Single<List<ProductDetails>> {
        // All ids go in a single request as one comma-joined string, e.g. [a, b] becomes "a,b"; no
        // chunking happens on this path.
        return api.getProductsDetails(ids.joinToString(","), expandOptionIds)
            .subscribeOn(Schedulers.io())
            .flatMap { mapResponsesWithSignedInState(sitePreferences, it) }
    }

    private fun mapResponsesWithSignedInState(
        sitePreferences: SitePreferences,
        productsDetailsResponse: ApiProductsDetailsResponse
    ) =
        checkSignedInStateUseCase.observeGuest()
            .map { isSignedIn ->
                buildProductsDetailsList(
                    productsDetailsResponse,
                    sitePreferences,
                    isSignedIn
                )
            }

    private fun buildProductsDetailsList(
        productsDetailsResponse: ApiProductsDetailsResponse,
        sitePreferences: SitePreferences,
        isSignedIn: Boolean
    ) =
        productsDetailsResponse.toProductsDetails(
            sitePreferences.maximumOrderableQuantityInt(),
            isSignedIn,
            sitePreferences.retailPriceDisplayFlag ?: false,
            Market.valueOf(appStorage.market)
        )

    fun getShipmentsWithProducts(shipments: List<OrderShipment>): Single<List<OrderShipmentWithProducts>> {
        // Ids are gathered across all shipments and deduplicated, so a product that appears in two
        // shipments is requested once.
        val productIds = shipments.map { shipment ->
            shipment.items.map { it.productId }
        }.flatten().distinct()
        val productsDetailsSingle = getProductsDetails(productIds)
        val shipmentSingle = Single.just(shipments)
        // Single.just wraps the shipments so they can be zipped with the details; combining runs
        // once the details arrive. An error from the details request fails the whole result.
        val shipmentsWithProducts = Single.zip(productsDetailsSingle, shipmentSingle) { productsDetails, shipments ->
                combineShipmentsWithProducts(productsDetails, shipments)
            }
        return shipmentsWithProducts.subscribeOn(Schedulers.io())
    }

    private fun combineShipmentsWithProducts(
        productsDetails: List<ProductDetails>,
        shipments: List<OrderShipment>
    ): List<OrderShipmentWithProducts> {
        return shipments.map { shipment ->
            OrderShipmentWithProducts(shipment,
                shipment.items.map { item ->
                    val itemDetails = productsDetails.firstOrNull { item.productId == it.id }
                        ?: item.toOfflineProductDetails()
                    OrderItemWithDetails(item, itemDetails)
                })
        }
    }

    /**
     * Ids are deduplicated before the request; the result pairs each item with its details or with
     * null.
     */
    fun getOfflineItemsWithDetails(items: List<TorveVexItem>) =
        getProductsDetails(items.map { it.productId }.distinct()).map { productsDetails ->
            combineOfflineItems(
                productsDetails,
                items
            )
        }

    /**
     * This iterates the details, so pairs follow the details order. Each details entry is paired
     * with every item having its id.
     */
    private fun matchOfflineItems(
        productsDetails: List<ProductDetails>,
        torveVexItems: List<TorveVexItem>
    ) = productsDetails.flatMap { details ->
        torveVexItems.filter { details.id == it.productId }.map { item ->
            Pair(item, details)
        }
    }

    /**
     * Pairs each item whose productId matches no details entry with null, keeping the item order.
     */
    private fun offlineItemsWithoutProducts(
        productsDetails: List<ProductDetails>,
        torveVexItems: List<TorveVexItem>
    ) = buildList {
        val existingProductIds = productsDetails.map { it.id }
        torveVexItems.map { item ->
            if (!existingProductIds.contains(item.productId)) {
                add(Pair(item, null))
            }
        }
    }

    private fun combineOfflineItems(
        productsDetails: List<ProductDetails>,
        torveVexItems: List<TorveVexItem>
    ) = buildList {
        // Matched pairs come first in details order, then the unmatched items. For example,
        // details [B, A] and items [A1, B1, C1] give (B1,B), (A1,A), (C1,null).
        addAll(matchOfflineItems(productsDetails, torveVexItems))
        addAll(offlineItemsWithoutProducts(productsDetails, torveVexItems))
    }

    /**
     * Ids are not deduplicated here, so a repeated productId is sent more than once in the request
     * string.
     */
    fun getOrderItemsWithDetails(items: List<OrderItem>) =
        getProductsDetails(items.map { it.productId }).map { productsDetails ->
            buildOrderItemsWithDetails(items, productsDetails)
        }

    private fun buildOrderItemsWithDetails(
        orderItems: List<OrderItem>,
        productsDetails: List<ProductDetails>
    ) = buildList {
        // Each details entry pairs only with the first order item carrying its id. Pairs therefore
        // follow details order, and a later item with the same id gets no pair.
        productsDetails.forEach { details ->
            orderItems.firstOrNull { details.id == it.productId }?.let { item ->
                add(Pair(item, details))
            }
        }
        // Items without fetched product details get offline fallback details
        val missingDetailsItems =
            orderItems.filter { item -> !productsDetails.any { it.id == item.productId } }
        missingDetailsItems.forEach { add(Pair(it, it.toOfflineProductDetails())) }
    }
}
