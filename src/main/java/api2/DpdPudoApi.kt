package api2

import kb.q_2
import pl.normerix.app.data.entities.dpd.ApiDpdPudoResponse
import xj.f_2
import xj.t_2

interface DpdPudoApi {

    /**
     * requestID defaults to 1 but comes first, so the later required arguments must be named to
     * keep it.
     */
    @f_2("list/bylonglat")
    fun getDpdPudoItems(
        @t_2("requestID") requestID: Int = 1,
        @t_2("latitude") latitude: Double,
        @t_2("longitude") longitude: Double,
        @t_2("maxDistanceSearch") maxDistanceSearch: Int,
        @t_2("key") key: String = "YOUR_DPD_API_KEY"
    ): q_2<ApiDpdPudoResponse>

    @f_2("details")
    fun getDpdPudoItem(
        @t_2("pudoId") pudoId: String,
        @t_2("key") key: String = "YOUR_DPD_API_KEY"
    ): q_2<ApiDpdPudoResponse>

}
