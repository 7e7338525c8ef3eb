package api2

import kb.b_2
import pl.normerix.app.data.entities.lbx.LBXAnalyticsEvent
import xj.a_2
import xj.o_2

interface LbxAnalyticsApi {

    /**
     * Like writeUserEvent, this returns b_2 with no typed result.
     */
    @o_2(".")
    fun sendAnalyticsEvent(@a_2 data: LBXAnalyticsEvent): b_2
}
