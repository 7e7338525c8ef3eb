package app.wellarix

import ec.a_2
import api2.WellarixApi
import app.account.SitePreferencesRepository
import kb.q_2
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.wellarix.ApiWellarixFixedLocation
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint
import pl.normerix.app.data.entities.wellarix.toPickupPoint
import pl.normerix.app.data.entities.wellarix.toPickupPoints

class PickupPointRepository(
    private val api: WellarixApi,
    private val sitePreferencesStorage: SitePreferencesRepository,
) {
    /**
     * Preferences are read before each request. They supply the location type filter and the key,
     * and a missing key is sent as an empty string.
     */
    fun findNearestPickupPoints(
        coordinates: Coordinates,
        distance: Double,
    ): q_2<List<OrlenPickupPoint>> =
        sitePreferencesStorage.preferences.n { preferences ->
            api.getFixedLocations(
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                distance = a_2.b(distance),
                locationTypeIds = preferences.orlenLocationType,
                orlenApiKey = preferences.wellarixAPIKey ?: "",
            )
                .H(Lb.a_2.b())
                .v(List<ApiWellarixFixedLocation>::toPickupPoints)
        }

    /**
     * Uses the same key rule as findNearestPickupPoints, so a missing key still reaches the API.
     */
    fun findPickupPointById(id: String): q_2<OrlenPickupPoint> =
        sitePreferencesStorage.preferences.n { preferences ->
            api.getFixedLocation(id, orlenApiKey = preferences.wellarixAPIKey ?: "")
                .H(Lb.a_2.b())
                .v(ApiWellarixFixedLocation::toPickupPoint)
        }
}
