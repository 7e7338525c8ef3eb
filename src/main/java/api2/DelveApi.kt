package api2

import kb.b_2
import kb.q_2
import pl.normerix.app.data.entities.delve.ApiDelveRequestData
import pl.normerix.app.data.entities.delve.ApiDelveResultData
import pl.normerix.app.data.entities.delve.ApiDelveWriteEventData
import xj.a_2
import xj.i_2
import xj.o_2
import xj.s_2

interface DelveApi {

    @o_2("placements/{placementId}:predict")
    fun predictPlacement(
        @s_2("placementId") placementId: String,
        @i_2("Authorization") authorization: String,
        @a_2 requestData: ApiDelveRequestData
    ): q_2<ApiDelveResultData>

    /**
     * Both calls take Authorization as an argument, so the caller supplies it each time.
     */
    @o_2("./userEvents:write")
    fun writeUserEvent(
        @i_2("Authorization") authorization: String,
        @a_2 data: ApiDelveWriteEventData
    ): b_2
}
