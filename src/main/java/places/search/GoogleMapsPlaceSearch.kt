/*
 * Geocodes a free-text query within one country and reduces the response to either found
 * coordinates or not found.
 */
package places.search

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import api2.GoogleMapsGeocodeApi
import pl.normerix.app.data.entities.PlaceSearch
import pl.normerix.app.data.entities.places.ApiGoogleMapsGeocodeResponse
import pl.normerix.app.data.entities.toCoords

class GoogleMapsPlaceSearch(
    private val googleMapsApi: GoogleMapsGeocodeApi,
) {

    /**
     * Only the first location is used; a response without one becomes NotFound instead of an
     * error.
     */
    private fun ApiGoogleMapsGeocodeResponse.toPlaceSearch(): PlaceSearch =
        firstLocation
            ?.let { PlaceSearch.Found(it.toCoords()) }
            ?: PlaceSearch.NotFound

    fun searchPlaces(
        query: String,
        languageTag: String,
        countryCode: String,
    ): Single<PlaceSearch> =
        googleMapsApi.geocode(languageTag, query, "country:$countryCode")
            .subscribeOn(Schedulers.io())
            .map { response -> response.toPlaceSearch() }
}
