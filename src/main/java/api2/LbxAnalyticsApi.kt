package api2

import io.reactivex.rxjava3.core.Completable
import pl.normerix.app.data.entities.lbx.LBXAnalyticsEvent
import retrofit2.http.Body
import retrofit2.http.POST

interface LbxAnalyticsApi {

    /**
     * Like writeUserEvent, this returns Completable with no typed result.
     */
    @POST(".")
    fun sendAnalyticsEvent(@Body data: LBXAnalyticsEvent): Completable
}
