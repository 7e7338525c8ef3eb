/*
 * Retrofit GET to the Google Maps geocoding JSON endpoint, sending the address and a components
 * filter as query parameters plus a language header, and emitting one response.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.places.ApiGoogleMapsGeocodeResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface GoogleMapsGeocodeApi {

    @Headers("accept-language: pl-pl")
    @GET("geocode/json")
    fun geocode(
        @Header("accept-language") language: String,
        @Query("address") address: String,
        @Query("components") components: String
    ): Single<ApiGoogleMapsGeocodeResponse>
}
