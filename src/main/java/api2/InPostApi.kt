/*
 * Retrofit GET calls for parcel points: lockers within maxDistance of a relative point, sorted by
 * distance unless told otherwise, or one point looked up by id.
 */
package api2

import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.inpost.ApiInPostParcelPoint
import pl.normerix.app.data.entities.inpost.ApiInPostParcelPointsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface InPostApi {

    @GET("v1/points")
    fun getInPostParcelLockers(
        @Query("type") type: String = "parcel_locker",
        @Query("sort_by") sortBy: String = "distance_to_relative_point",
        @Query("relative_point") location: String,
        @Query("max_distance") maxDistance: Double
    ): Single<ApiInPostParcelPointsResponse>

    /**
     * The leading slash resolves this path from the host root rather than from the path of the
     * base URL.
     */
    @GET("/v1/points/{id}")
    fun getTorviZa(@Path("id") name: String): Single<ApiInPostParcelPoint>
}
