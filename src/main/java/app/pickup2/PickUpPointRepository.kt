package app.pickup2

import Lb.a_2
import api2.PacketaApi
import java.util.Locale
import kb.q_2
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.data.entities.packeta.ApiPacketaPickUpPoint
import pl.normerix.app.data.entities.packeta.toPacketaPickUpPoint
import u5.b_2

class PickUpPointRepository(
    private val api: PacketaApi
) {
    // Data mappers

    private fun toPickUpPoint(it: ApiPacketaPickUpPoint): CzSkPickUpPoint =
        it.toPacketaPickUpPoint()

    private fun toPickUpPoints(it: List<ApiPacketaPickUpPoint>): List<CzSkPickUpPoint> =
        it.map { it.toPacketaPickUpPoint() }

    // Api methods

    fun fetchPickUpPoint(id: String): q_2<CzSkPickUpPoint> {
        // Adding the I_ prefix only when it is absent keeps an already prefixed id from becoming
        // I_I_.
        val pickUpPointId = if (id.startsWith("I_")) id else "I_$id"
        return api.getPickUpPoint(pickUpPointId)
            .H(a_2.b())
            .v { toPickUpPoint(it) }
    }

    fun fetchPickUpPointsNear(
        coordinates: Coordinates,
        countryCode: String,
        limit: Int
    ): q_2<List<CzSkPickUpPoint>> {
        val geohash = b_2.d(
            coordinates.latitude,
            coordinates.longitude
        ).toString()
        val country = countryCode.toLowerCase(Locale.ROOT)
        return api.getPickUpPointsByGeohash(geohash, country, limit)
            .H(a_2.b())
            .v { toPickUpPoints(it) }
    }
}
