/*
 * Retrofit GET calls that list fixed pickup locations within Radius of a coordinate, or fetch one
 * by id. Both require the caller to pass the X-Api-Key header value; neither has a default for it.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.wellarix.ApiWellarixFixedLocation
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface WellarixApi {

    /**
     * Radius is sent as an Int, so a fractional distance has to be rounded by the caller.
     */
    @GET("Location/FixedLocations")
    fun getPickupPoints(
        @Query("Courier") courier: String = "OrlenPackza",
        @Query("Latitude") latitude: Double,
        @Query("Longitude") longitude: Double,
        @Query("Radius") radius: Int,
        @Query("FixedLocationType") fixedLocationType: String = "",
        @Header("X-Api-Key") xApiKey: String
    ): Single<List<ApiWellarixFixedLocation>>

    @GET("Location/FixedLocation/{pickupPointId}")
    fun getFixedLocation(
        @Path("pickupPointId") pickupPointId: String,
        @Header("X-Api-Key") xApiKey: String
    ): Single<ApiWellarixFixedLocation>
}
