/*
 * Retrofit GET calls for pickup locations: a list near a latitude and longitude, and one location
 * by country code and id.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.dhl.DhlApiPrilaRex
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DhlPrilaRexApi {

    @GET("parcel-shop-locations/PL")
    fun getDhlPrilaRexLocations(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("showUnavailable") showUnavailable: Boolean = true
    ): Single<List<DhlApiPrilaRex>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the list call above.
     */
    @GET("/parcel-shop-locations/{countryCode}/{id}")
    fun getDhlPrilaRexLocation(
        @Path("countryCode") countryCode: String = "PL",
        @Path("id") pickUpPointId: String
    ): Single<DhlApiPrilaRex>
}
