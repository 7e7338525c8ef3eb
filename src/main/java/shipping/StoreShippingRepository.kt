/*
 * Finds pickup stores for one shipping method of a basket shipment near a point. getStores
 * converts the distance from meters to kilometers and clamps it. queryStores then makes a single
 * API request and reduces the response to valid stores in the requested country.
 */
package shipping

import api2.ApiService
import app.ui.extensions.JsonConfig
import app.ui.extensions.clampRadius
import app.ui.extensions.metersToKilometers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.toStores

class StoreShippingRepository(
    private val hebeApi: ApiService,
    private val mapConfig: MapConfig,
    private val jsonParser: JsonConfig
) {
    fun getStores(
        basketId: String,
        shipmentId: String,
        shippingMethodId: String,
        coordinates: Coordinates,
        distance: Double,
        countryCode: String?
    ): Single<List<Store>> {
        // The radius is clamped before queryStores, so the API never receives the raw distance.
        return queryStores(
            basketId = basketId,
            shipmentId = shipmentId,
            shippingMethodId = shippingMethodId,
            coordinates = coordinates,
            radius = distance.metersToKilometers().clampRadius(),
            countryCode = countryCode
        )
    }

    /**
     * offset and limit keep their defaults here, so only the first page of up to 100 stores is
     * fetched.
     */
    private fun queryStores(
        basketId: String,
        shipmentId: String,
        shippingMethodId: String,
        coordinates: Coordinates,
        radius: Double,
        countryCode: String?,
        offset: Int = 0,
        limit: Int = 100
    ): Single<List<Store>> {
        // radius.toInt() truncates, for example 2.7 becomes 2. The request country comes from
        // mapConfig, not from countryCode. A null countryCode makes the final filter reject every
        // store, so the result is then an empty list.
        return hebeApi.getStoresShippingMethods(
            basketId = basketId,
            shipmentId = shipmentId,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            offset = offset,
            limit = limit,
            radius = radius.toInt(),
            distanceUnit = mapConfig.distanceUnit,
            reqShippingCountryCode = mapConfig.countryCode
        ).map { response ->
            // Valid stores of the requested shipping method in the given country only
            response.shippingMethods
                .find { it.id == shippingMethodId }
                ?.fulfilmentData
                ?.stores
                ?.toStores(jsonParser)
                ?.filter { it.isValid() }
                ?.filter { countryCode != null && it.countryCode == countryCode }
                .orEmpty()
        }.subscribeOn(Schedulers.io())
    }
}
