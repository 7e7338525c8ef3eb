/*
 * Retrofit GET calls for pickup points: those in a geohash cell within MaxDistance for a country,
 * or one point by id. Both send an x-api-key header with a default in the signature, and the list
 * call asks for 100 results unless limit is passed.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.packeta.ApiPacketaPickUpPoint
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface PacketaApi {

    @GET("pickupPoints/geohash/{geohash}")
    fun getPacketaPickUpPoints(
        @Path("geohash") geoHash: String,
        @Query("Country") country: String,
        @Query("MaxDistance") maxDistance: Int,
        @Query("Limit") limit: Int = 100,
        @Header("x-api-key") apiKey: String = "YOUR_PACKETA_API_KEY"
    ): Single<List<ApiPacketaPickUpPoint>>

    @GET("pickupPoints/{id}")
    fun getPacketaPickUpPoint(
        @Path("id") pickUpPointId: String,
        @Header("x-api-key") apiKey: String = "YOUR_PACKETA_API_KEY"
    ): Single<ApiPacketaPickUpPoint>
}
