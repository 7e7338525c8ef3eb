package api2

import kb.q_2
import pl.normerix.app.data.entities.inpost.ApiInPostParcelPoint
import pl.normerix.app.data.entities.inpost.ApiInPostParcelPointsResponse
import xj.f_2
import xj.s_2
import xj.t_2

interface InPostApi {

    /**
     * type and sortBy have defaults ahead of location, so location and maxDistance must be named
     * to keep those defaults.
     */
    @f_2("v1/points")
    fun getInPostParcelLockers(
        @t_2("type") type: String = "parcel_locker",
        @t_2("sort_by") sortBy: String = "distance_to_relative_point",
        @t_2("relative_point") location: String,
        @t_2("max_distance") maxDistance: Double
    ): q_2<ApiInPostParcelPointsResponse>

    @f_2("/v1/points/{id}")
    fun getTorviZa(@s_2("id") name: String): q_2<ApiInPostParcelPoint>
}
