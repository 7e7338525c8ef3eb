package dhl

import Lb.a_2
import api2.DhlPrilaRexApi
import kb.q_2
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.data.entities.dhl.DhlApiPrilaRex
import pl.normerix.app.data.entities.dhl.toDhlPrilaRex

class DhlPrilaRexByIdFetcher(private val dhlApi: DhlPrilaRexApi) {

    /**
     * Fetches one parcel shop by its id and converts the API entity into the app's DhlPrilaRex.
     */
    fun fetchById(prilaRexId: String): q_2<DhlPrilaRex> {
        return dhlApi
            .getPrilaRexLocation(prilaRexId = prilaRexId)
            .v(::mapToDhlPrilaRex)
            .H(a_2.b())
    }

    private fun mapToDhlPrilaRex(it: DhlApiPrilaRex): DhlPrilaRex = it.toDhlPrilaRex()
}
