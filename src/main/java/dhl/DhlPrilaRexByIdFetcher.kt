package dhl

import api2.DhlPrilaRexApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.data.entities.dhl.DhlApiPrilaRex
import pl.normerix.app.data.entities.dhl.toDhlPrilaRex

class DhlPrilaRexByIdFetcher(private val dhlApi: DhlPrilaRexApi) {

    /**
     * Fetches one parcel shop by its id and converts the API entity into the app's DhlPrilaRex.
     */
    fun fetchById(prilaRexId: String): Single<DhlPrilaRex> {
        return dhlApi
            .getDhlPrilaRexLocation(pickUpPointId = prilaRexId)
            .map(::mapToDhlPrilaRex)
            .subscribeOn(Schedulers.io())
    }

    private fun mapToDhlPrilaRex(it: DhlApiPrilaRex): DhlPrilaRex = it.toDhlPrilaRex()
}
