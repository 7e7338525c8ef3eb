/*
 * Wraps the Packeta API calls for one pickup point or for points near a location, and converts the
 * API entities into CzSkPickUpPoint objects. Each request is subscribed on the RxJava IO scheduler
 * and then mapped, so the mapping runs on whichever thread delivers the API result.
 */
package app.pickup2

import api2.PacketaApi
import java.util.Locale
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.data.entities.packeta.ApiPacketaPickUpPoint
import pl.normerix.app.data.entities.packeta.toPacketaPickUpPoint
import com.github.davidmoten.geo.GeoHash

class PickUpPointRepository(
    private val api: PacketaApi
) {
    // Data mappers

    private fun toPickUpPoint(it: ApiPacketaPickUpPoint): CzSkPickUpPoint =
        it.toPacketaPickUpPoint()

    private fun toPickUpPoints(it: List<ApiPacketaPickUpPoint>): List<CzSkPickUpPoint> =
        it.map { it.toPacketaPickUpPoint() }

    // Api methods

    fun fetchPickUpPoint(id: String): Single<CzSkPickUpPoint> {
        // Ids without the I_ prefix get it added, so both "123" and "I_123" request "I_123".
        val pickUpPointId = if (id.startsWith("I_")) id else "I_$id"
        return api.getPacketaPickUpPoint(pickUpPointId)
            .subscribeOn(Schedulers.io())
            .map { toPickUpPoint(it) }
    }

    fun fetchPickUpPointsNear(
        coordinates: Coordinates,
        countryCode: String,
        limit: Int
    ): Single<List<CzSkPickUpPoint>> {
        // The coordinates are sent as a geohash string at the library's default precision.
        val geohash = GeoHash.encodeHash(
            coordinates.latitude,
            coordinates.longitude
        ).toString()
        // Locale.ROOT makes the lowercasing independent of the device locale, so "CZ" always
        // becomes "cz".
        val country = countryCode.lowercase(Locale.ROOT)
        return api.getPacketaPickUpPoints(geohash, country, limit)
            .subscribeOn(Schedulers.io())
            .map { toPickUpPoints(it) }
    }
}
