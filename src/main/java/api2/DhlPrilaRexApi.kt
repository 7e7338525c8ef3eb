package api2

import kb.q_2
import pl.normerix.app.data.entities.dhl.DhlApiPrilaRex
import xj.f_2
import xj.s_2
import xj.t_2

interface DhlPrilaRexApi {

    @f_2("parcel-shop-locations/PL")
    fun getDhlPrilaRexLocations(
        @t_2("latitude") latitude: Double,
        @t_2("longitude") longitude: Double,
        @t_2("showUnavailable") showUnavailable: Boolean = true
    ): q_2<List<DhlApiPrilaRex>>

    /**
     * countryCode defaults to PL but comes before pickUpPointId, so pickUpPointId must be named
     * when the default is kept.
     */
    @f_2("/parcel-shop-locations/{countryCode}/{id}")
    fun getDhlPrilaRexLocation(
        @s_2("countryCode") countryCode: String = "PL",
        @s_2("id") pickUpPointId: String
    ): q_2<DhlApiPrilaRex>
}
