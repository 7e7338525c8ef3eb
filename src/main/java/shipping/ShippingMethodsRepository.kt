/*
 * Builds the list of shipping methods a cart can offer for a postal code, with prices computed for
 * the cart's shipment. Site preferences are read first, because the DPD filter needs them before
 * the method list is processed. The method list then passes through the exclusion filter, the DPD
 * filter, price attachment and the mapping to ShippingMethodsResult, in that order. Filtering
 * before pricing means prices are requested only for methods that remain.
 */
package shipping

import api2.ApiService
import app.account.SitePreferencesRepository
import app.errors.CartErrorLogger
import app.ui.extensions.JsonConfig
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiCartErrorSource
import pl.normerix.app.data.entities.ApiShippingMethodsResult
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CartShippingAddress
import pl.normerix.app.data.entities.ShippingMethodsResult
import pl.normerix.app.data.entities.toShippingMethodsResult

class ShippingMethodsRepository(
    private val hebeApi: ApiService,
    private val jsonParser: JsonConfig,
    private val cartErrorTracker: CartErrorLogger,
    private val sitePreferencesStorage: SitePreferencesRepository
) {
    fun getShippingMethods(
        cartInfo: CartInfo,
        initialShippingAddress: CartShippingAddress
    ): Single<ShippingMethodsResult> {
        // Errors from reading the preferences stay outside the inner chain, so doOnError does not
        // record them. Only failures of the shipping-methods call, filtering, pricing or mapping
        // are recorded.
        return sitePreferencesStorage.getPreferences()
            .flatMap { sitePreferences ->
                hebeApi.getShippingMethods(
                    cartInfo.basketId,
                    cartInfo.shipmentId,
                    initialShippingAddress.postalCode
                )
                    .filterExcludedMethods()
                    .applyDpdFilter(sitePreferences.dpdMobileAppPickupTypeList)
                    .attachPrices(cartInfo.basketId, cartInfo.shipmentId)
                    .map {
                        // initialShippingAddress is passed as the default address, and the cart's
                        // currency is used to format the prices that attachPrices set.
                        it.toShippingMethodsResult(
                            defaultAddress = initialShippingAddress,
                            jsonParser = jsonParser,
                            currency = cartInfo.currency
                        )
                    }
                    .doOnError { e ->
                        cartErrorTracker.recordError(
                            source = ApiCartErrorSource.GET_SHIPPING_METHODS,
                            error = e
                        )
                    }
                    .subscribeOn(Schedulers.io())
            }
    }

    // Replaces each method's price with the one calculated for the basket shipment
    private fun Single<ApiShippingMethodsResult>.attachPrices(
        basketId: String,
        shipmentId: String
    ): Single<ApiShippingMethodsResult> {
        // The remaining method ids are joined with commas, so methods "a" and "b" are sent as
        // "a,b". Any shipment in the response whose id differs from shipmentId is ignored.
        return this.flatMap { result ->
            hebeApi.calculateShippingMethodPrices(
                basketId,
                shipmentId,
                result.shippingMethods.joinToString(",") { it.id }
            )
                .map { basket ->
                    val prices = basket.shipments
                        ?.firstOrNull { it.shipmentId == shipmentId }
                        ?.shippingMethodPrices!!
                    // If the matching shipment or any method's calculated price is missing, the !!
                    // throws, and the whole Single fails instead of returning a partial list.
                    result.shippingMethods.map { defaultMethod ->
                        val calculatedPrice =
                            prices.firstOrNull { it.id == defaultMethod.id }!!
                        // Only the price is replaced; every other field of the method is kept from
                        // the original list.
                        defaultMethod.copy(price = calculatedPrice.price)
                    }
                }
                .map { methods -> result.copy(shippingMethods = methods) }
        }
    }

    private fun Single<ApiShippingMethodsResult>.filterExcludedMethods(): Single<ApiShippingMethodsResult> =
        map { result ->
            val filtered = result.shippingMethods.filter { it.excludedFromMobileApp != true }
            // A null excludedFromMobileApp counts as not excluded, so such methods are kept.
            result.copy(shippingMethods = filtered)
        }

    // Without configured DPD pickup types, DPD pickup point methods are hidden
    private fun Single<ApiShippingMethodsResult>.applyDpdFilter(dpdMobileAppPickupTypeList: List<String>): Single<ApiShippingMethodsResult> =
        map { result ->
            if (dpdMobileAppPickupTypeList.isEmpty()) {
                val filtered =
                    result.shippingMethods.filterNot { it.shippingMethodType == "dpdPudoPL" }
                result.copy(shippingMethods = filtered)
            } else {
                // Any configured pickup type keeps the list unchanged; the types themselves are
                // not matched against the methods.
                result
            }
        }
}
