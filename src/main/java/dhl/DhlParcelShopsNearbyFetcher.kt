package dhl

import Lb.a_2
import api2.DhlPrilaRexApi
import kb.q_2
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.data.entities.dhl.DhlApiPrilaRex
import pl.normerix.app.data.entities.dhl.toDhlPrilaRex

class DhlParcelShopsNearbyFetcher(private val dhlApi: DhlPrilaRexApi) {

    fun fetchNearby(coordinates: Coordinates): q_2<List<DhlPrilaRex>> {
        return dhlApi.getPrilaRexLocations(coordinates.latitude, coordinates.longitude)
            .v(::mapToDhlParcelShops)
            .H(a_2.b())
    }

    /**
     * Converts every shop and keeps the API's order. An empty response becomes an empty list, not
     * an error.
     */
    private fun mapToDhlParcelShops(it: List<DhlApiPrilaRex>): List<DhlPrilaRex> = it.map(DhlApiPrilaRex::toDhlPrilaRex)
}
