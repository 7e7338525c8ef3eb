package api2

import kb.q_2
import pl.normerix.app.data.entities.packeta.ApiPacketaPickUpPoint
import xj.f_2
import xj.i_2
import xj.s_2
import xj.t_2

interface PacketaApi {

    /**
     * limit and apiKey come last with defaults, so positional calls need only geoHash, country and
     * maxDistance.
     */
    @f_2("pickupPoints/geohash/{geohash}")
    fun getPacketaPickUpPoints(
        @s_2("geohash") geoHash: String,
        @t_2("Country") country: String,
        @t_2("MaxDistance") maxDistance: Int,
        @t_2("Limit") limit: Int = 100,
        @i_2("x-api-key") apiKey: String = "YOUR_PACKETA_API_KEY"
    ): q_2<List<ApiPacketaPickUpPoint>>

    @f_2("pickupPoints/{id}")
    fun getPacketaPickUpPoint(
        @s_2("id") pickUpPointId: String,
        @i_2("x-api-key") apiKey: String = "YOUR_PACKETA_API_KEY"
    ): q_2<ApiPacketaPickUpPoint>
}
