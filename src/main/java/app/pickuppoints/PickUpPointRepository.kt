/*
 * Queries OlzaApi for pickup points, either one by id or several near a position, and maps each
 * ApiOlzaResponse to CzSkPickUpPoint values. Both lookups upper-case the country code and
 * subscribe on the io scheduler, so the network call runs off the subscribing thread.
 */
package app.pickuppoints

import api2.OlzaApi
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.data.entities.olza.ApiOlzaResponse
import pl.normerix.app.data.entities.olza.toOlzaPickUpPoints

class PickUpPointRepository(
    private val api: OlzaApi
) {

    fun findPickUpPoint(endCarrierName: String, id: String, countryCode: String): Maybe<CzSkPickUpPoint> {
        return api.getOlzaPickUpPoint(spedition = endCarrierName, country = countryCode.uppercase(), id = id)
            .subscribeOn(Schedulers.io())
            .mapOptional { Optional.ofNullable(firstPickUpPoint(it)) }
    }

    fun findPickUpPointsNear(endCarrierName: String, coordinates: Coordinates, countryCode: String): Single<List<CzSkPickUpPoint>> {
        // The position is sent as one string with latitude first; latitude 50.1 and longitude 14.4
        // become "50.1,14.4".
        return api.getOlzaPickUpPoints(spedition = endCarrierName, country = countryCode.uppercase(), location = "${coordinates.latitude},${coordinates.longitude}")
            .subscribeOn(Schedulers.io())
            .map(::toPickUpPoints)
    }


    private fun firstPickUpPoint(it:ApiOlzaResponse) = it.toOlzaPickUpPoints().firstOrNull()

    private fun toPickUpPoints(it: ApiOlzaResponse) = it.toOlzaPickUpPoints()
}
