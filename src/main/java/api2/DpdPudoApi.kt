/*
 * Retrofit GET calls that look up pickup points near a coordinate within maxDistanceSearch, or
 * fetch one by pudoId. Both decode into the same response type and send a key query parameter
 * whose default is set in the signature.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.dpd.ApiDpdPudoResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface DpdPudoApi {

    @GET("list/bylonglat")
    fun getDpdPudoItems(
        @Query("requestID") requestID: Int = 1,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("maxDistanceSearch") maxDistanceSearch: Int,
        @Query("key") key: String = "YOUR_DPD_API_KEY"
    ): Single<ApiDpdPudoResponse>

    @GET("details")
    fun getDpdPudoItem(
        @Query("pudoId") pudoId: String,
        @Query("key") key: String = "YOUR_DPD_API_KEY"
    ): Single<ApiDpdPudoResponse>

}
