package api2

import kb.q_2
import pl.normerix.app.data.entities.wellarix.ApiWellarixFixedLocation
import xj.f_2
import xj.i_2
import xj.s_2
import xj.t_2

interface WellarixApi {

    /**
     * courier comes before the required latitude, longitude and radius, so those must be named to
     * keep its default. xApiKey has no default.
     */
    @f_2("Location/FixedLocations")
    fun getPickupPoints(
        @t_2("Courier") courier: String = "OrlenPackza",
        @t_2("Latitude") latitude: Double,
        @t_2("Longitude") longitude: Double,
        @t_2("Radius") radius: Int,
        @t_2("FixedLocationType") fixedLocationType: String = "",
        @i_2("X-Api-Key") xApiKey: String
    ): q_2<List<ApiWellarixFixedLocation>>

    @f_2("Location/FixedLocation/{pickupPointId}")
    fun getFixedLocation(
        @s_2("pickupPointId") pickupPointId: String,
        @i_2("X-Api-Key") xApiKey: String
    ): q_2<ApiWellarixFixedLocation>
}
