/*
 * Loads stores from the API and converts the responses into Store models with the injected JSON
 * config. Nearby searches pass the distance through metersToKilometers and clampRadius, then fetch
 * one page of up to 200 stores, taking country code and distance unit from the map config. Results
 * are split into the valid stores plus a flag telling whether any entries were dropped.
 */
package app.store

import api2.ApiService
import app.ui.extensions.JsonConfig
import app.ui.extensions.clampRadius
import app.ui.extensions.metersToKilometers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.MapConfig
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.toStore
import pl.normerix.app.data.entities.toStores

class StoreRepository(
    private val hebeApi: ApiService,
    private val mapConfig: MapConfig,
    private val jsonParser: JsonConfig
) {

    // Keeps the valid stores and reports whether any invalid ones were dropped.
    private fun List<Store>.splitValid(): Pair<List<Store>, Boolean> {
        // Partition keeps input order in both lists; three stores with one invalid give (two
        // stores, true), and an empty list gives (empty, false).
        val (validStores, invalidStores) = this.partition { it.isValid() }
        return validStores to invalidStores.isNotEmpty()
    }

    /**
     * findNearby relies on the defaults, page 0 with 200 items, so stores beyond the first page
     * are not requested.
     */
    private fun fetchStores(
        coordinates: Coordinates,
        radiusKm: Double,
        page: Int = 0,
        pageSize: Int = 200
    ): Single<Pair<List<Store>, Boolean>> {
        return hebeApi.getStores(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            page = page,
            size = pageSize,
            radius = radiusKm,
            distanceUnit = mapConfig.distanceUnit,
            countryCode = mapConfig.countryCode
        ).map { it.toStores(jsonParser) }
            .map { it.splitValid() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike fetchStores, the single store is not checked with isValid.
     */
    fun getStore(storeId: String): Single<Store> {
        return hebeApi.getStore(storeId)
            .subscribeOn(Schedulers.io())
            .map { it.toStore(jsonParser) }
    }

    fun findNearby(coordinates: Coordinates, distance: Double): Single<Pair<List<Store>, Boolean>> {
        return fetchStores(coordinates, radiusKm = distance.metersToKilometers().clampRadius())
    }
}
