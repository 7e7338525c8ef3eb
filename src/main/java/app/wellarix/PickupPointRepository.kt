/*
 * Looks up pickup points through WellarixApi, reading the site preferences first to get the API
 * key and location type. Each call chains the preferences Single into the network request with
 * flatMap. The request runs on the io scheduler, and the API location objects are mapped to
 * OrlenPickupPoint values.
 */
package app.wellarix

import api2.WellarixApi
import app.account.SitePreferencesRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.wellarix.ApiWellarixFixedLocation
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint
import pl.normerix.app.data.entities.wellarix.toPickupPoint
import pl.normerix.app.data.entities.wellarix.toPickupPoints
import kotlin.math.roundToInt

class PickupPointRepository(
    private val api: WellarixApi,
    private val sitePreferencesStorage: SitePreferencesRepository,
) {
    /**
     * distance is rounded to a whole radius, so 2.5 becomes 3 and 2.4 becomes 2, and NaN makes
     * roundToInt throw. A missing API key is sent as an empty string.
     */
    fun findNearestPickupPoints(
        coordinates: Coordinates,
        distance: Double,
    ): Single<List<OrlenPickupPoint>> =
        sitePreferencesStorage.preferences.flatMap { preferences ->
            api.getPickupPoints(
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                radius = distance.roundToInt(),
                fixedLocationType = preferences.orlenLocationType,
                xApiKey = preferences.wellarixAPIKey ?: "",
            )
                .subscribeOn(Schedulers.io())
                .map(List<ApiWellarixFixedLocation>::toPickupPoints)
        }

    /**
     * Uses the same preference lookup to fetch one fixed location by id and map it to a single
     * pickup point. An error in either step ends the Single with that error.
     */
    fun findPickupPointById(id: String): Single<OrlenPickupPoint> =
        sitePreferencesStorage.preferences.flatMap { preferences ->
            api.getFixedLocation(id, xApiKey = preferences.wellarixAPIKey ?: "")
                .subscribeOn(Schedulers.io())
                .map(ApiWellarixFixedLocation::toPickupPoint)
        }
}
