package places.search

import Lb.a_2
import api2.GoogleMapsGeocodeApi
import kb.q_2
import pl.normerix.app.data.entities.PlaceSearch
import pl.normerix.app.data.entities.places.ApiGoogleMapsGeocodeResponse
import pl.normerix.app.data.entities.toCoords

class GoogleMapsPlaceSearch(
    private val googleMapsApi: GoogleMapsGeocodeApi,
) {

    /**
     * A response with no first location maps to NotFound rather than an error, so every response
     * yields a PlaceSearch.
     */
    private fun ApiGoogleMapsGeocodeResponse.toPlaceSearch(): PlaceSearch =
        firstLocation
            ?.let { PlaceSearch.Found(it.toCoords()) }
            ?: PlaceSearch.NotFound

    fun searchPlaces(
        query: String,
        languageTag: String,
        countryCode: String,
    ): q_2<PlaceSearch> =
        googleMapsApi.geocode(languageTag, query, "country:$countryCode")
            .H(a_2.b())
            .map { response -> response.toPlaceSearch() }
}
