package shipping

import Lb.a_2
import api2.ApiService
import app.account.SitePreferencesRepository
import app.errors.CartErrorLogger
import app.ui.extensions.JsonConfig
import kb.q_2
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
    ): q_2<ShippingMethodsResult> {
        // Preferences are read first because the DPD filter below depends on their pickup type
        // list.
        return sitePreferencesStorage.getPreferences()
            .n { sitePreferences ->
                hebeApi.getShippingMethods(
                    cartInfo.basketId,
                    cartInfo.shipmentId,
                    initialShippingAddress.postalCode
                )
                    .filterExcludedMethods()
                    .applyDpdFilter(sitePreferences.dpdMobileAppPickupTypeList)
                    .attachPrices(cartInfo.basketId, cartInfo.shipmentId)
                    .v {
                        it.toShippingMethodsResult(
                            defaultAddress = initialShippingAddress,
                            jsonParser = jsonParser,
                            currency = cartInfo.currency
                        )
                    }
                    .h { e ->
                        cartErrorTracker.recordError(
                            source = ApiCartErrorSource.GET_SHIPPING_METHODS,
                            errorMessage = e
                        )
                    }
                    .H(a_2.b())
            }
    }

    // Replaces each method's price with the one calculated for the basket shipment
    private fun q_2<ApiShippingMethodsResult>.attachPrices(
        basketId: String,
        shipmentId: String
    ): q_2<ApiShippingMethodsResult> {
        // Prices are requested only for methods left after both filters, as comma-joined ids such
        // as "a,b". The !! calls throw when no shipment matches shipmentId, that shipment has no
        // prices, or a remaining method has no calculated price.
        return this.n { result ->
            hebeApi.calculateShippingMethodPrices(
                basketId,
                shipmentId,
                result.shippingMethods.joinToString(",") { it.id }
            )
                .v { basket ->
                    val prices = basket.shipments
                        ?.firstOrNull { it.shipmentId == shipmentId }
                        ?.shippingMethodPrices!!
                    result.shippingMethods.map { defaultMethod ->
                        val calculatedPrice =
                            prices.firstOrNull { it.id == defaultMethod.id }!!
                        // Only the price changes; every other field of the method is kept.
                        defaultMethod.copy(price = calculatedPrice.price)
                    }
                }
                .v { methods -> result.copy(shippingMethods = methods) }
        }
    }

    private fun q_2<ApiShippingMethodsResult>.filterExcludedMethods(): q_2<ApiShippingMethodsResult> =
        v { result ->
            val filtered = result.shippingMethods.filter { it.excludedFromMobileApp != true }
            result.copy(shippingMethods = filtered)
        }

    // Without configured DPD pickup types, DPD pickup point methods are hidden
    private fun q_2<ApiShippingMethodsResult>.applyDpdFilter(dpdMobileAppPickupTypeList: List<String>): q_2<ApiShippingMethodsResult> =
        v { result ->
            if (dpdMobileAppPickupTypeList.isEmpty()) {
                // Only "dpdPudoPL" methods are dropped; any non-empty list keeps them all,
                // whatever it contains.
                val filtered =
                    result.shippingMethods.filterNot { it.shippingMethodType == "dpdPudoPL" }
                result.copy(shippingMethods = filtered)
            } else {
                result
            }
        }
}
