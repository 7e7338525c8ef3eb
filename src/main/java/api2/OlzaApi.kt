/*
 * Retrofit GET calls that list pickup points near a location or fetch one by id, each scoped by
 * country and spedition. Both share one response type and send an access_token query value whose
 * default is set in the signature.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.olza.ApiOlzaResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface OlzaApi {

    @GET("nearby")
    fun getOlzaPickUpPoints(
        @Query("access_token") token: String = "YOUR_OLZA_ACCESS_TOKEN",
        @Query("country") country: String,
        @Query("spedition") spedition: String,
        @Query("location") location: String
    ): Single<ApiOlzaResponse>

    @GET("details")
    fun getOlzaPickUpPoint(
        @Query("access_token") token: String = "YOUR_OLZA_ACCESS_TOKEN",
        @Query("country") country: String,
        @Query("spedition") spedition: String,
        @Query("id") id: String
    ): Single<ApiOlzaResponse>

}
