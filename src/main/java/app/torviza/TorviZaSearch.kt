/*
 * Asks InPostApi for parcel lockers within radiusKm of a coordinate on the io scheduler and
 * converts the response items with toParcelLockers.
 */
package app.torviza

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.InPostApi
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.TorviZa
import pl.normerix.app.data.entities.inpost.toParcelLockers

class TorviZaSearch(private val api: InPostApi) {

    fun findNearby(coordinates: Coordinates, radiusKm: Double): Single<List<TorviZa>> {
        // Joins latitude and longitude with a comma using Double's default formatting, for example
        // 52.23,21.01.
        val location = "${coordinates.latitude},${coordinates.longitude}"
        return api
            .getInPostParcelLockers(
                location = location,
                maxDistance = radiusKm,
            )
            .subscribeOn(Schedulers.io())
            .map { apiResponse -> apiResponse.items.toParcelLockers() }
    }
}
