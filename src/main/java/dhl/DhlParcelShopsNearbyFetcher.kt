/*
 * Requests parcel shops around a coordinate pair and converts each API entity in the response into
 * the app's DhlPrilaRex list.
 */
package dhl

import api2.DhlPrilaRexApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.data.entities.dhl.DhlApiPrilaRex
import pl.normerix.app.data.entities.dhl.toDhlPrilaRex

class DhlParcelShopsNearbyFetcher(private val dhlApi: DhlPrilaRexApi) {

    fun fetchNearby(coordinates: Coordinates): Single<List<DhlPrilaRex>> {
        return dhlApi.getDhlPrilaRexLocations(coordinates.latitude, coordinates.longitude)
            .map(::mapToDhlParcelShops)
            .subscribeOn(Schedulers.io())
    }

    private fun mapToDhlParcelShops(it: List<DhlApiPrilaRex>): List<DhlPrilaRex> = it.map(DhlApiPrilaRex::toDhlPrilaRex)
}
