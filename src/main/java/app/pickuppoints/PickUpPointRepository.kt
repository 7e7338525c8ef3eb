package app.pickuppoints

import api2.OlzaApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.data.entities.olza.ApiOlzaResponse
import pl.normerix.app.data.entities.olza.toOlzaPickUpPoints

class PickUpPointRepository(
    private val api: OlzaApi
) {

    fun findPickUpPoint(endCarrierName: String, id: String, countryCode: String): Single<CzSkPickUpPoint?> {
        return api.getPickUpPoint(endCarrierName = endCarrierName, countryCode = countryCode.uppercase(), id = id)
            .subscribeOn(Schedulers.io())
            .map(::firstPickUpPoint)
    }

    fun findPickUpPointsNear(endCarrierName: String, coordinates: Coordinates, countryCode: String): Single<List<CzSkPickUpPoint>> {
        return api.getPickUpPoints(endCarrierName = endCarrierName, countryCode = countryCode.uppercase(), latLng = "${coordinates.latitude}${coordinates.longitude}")
            .subscribeOn(Schedulers.io())
            .map(::toPickUpPoints)
    }


    private fun firstPickUpPoint(it:ApiOlzaResponse) = it.toOlzaPickUpPoints().firstOrNull()

    private fun toPickUpPoints(it: ApiOlzaResponse) = it.toOlzaPickUpPoints()
}
