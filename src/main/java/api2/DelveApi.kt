/*
 * Declares Retrofit POST calls for one service: a prediction for a placement, emitted once as a
 * Single, and a user-event write that only completes. Callers pass the Authorization header value
 * themselves.
 */
package api2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.delve.ApiDelveRequestData
import pl.normerix.app.data.entities.delve.ApiDelveResultData
import pl.normerix.app.data.entities.delve.ApiDelveWriteEventData
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface DelveApi {

    @POST("placements/{placementId}:predict")
    fun predictPlacement(
        @Path("placementId") placementId: String,
        @Header("Authorization") authorization: String,
        @Body requestData: ApiDelveRequestData
    ): Single<ApiDelveResultData>

    /**
     * The ./ prefix keeps userEvents:write a relative path; without it the text before the colon
     * would be parsed as a URL scheme.
     */
    @POST("./userEvents:write")
    fun writeUserEvent(
        @Header("Authorization") authorization: String,
        @Body data: ApiDelveWriteEventData
    ): Completable
}
