package api2

import kb.q_2
import pl.normerix.app.data.entities.olza.ApiOlzaResponse
import xj.f_2
import xj.t_2

interface OlzaApi {

    /**
     * token has a default but comes first, so the remaining arguments must be named to keep it.
     */
    @f_2("nearby")
    fun getOlzaPickUpPoints(
        @t_2("access_token") token: String = "YOUR_OLZA_ACCESS_TOKEN",
        @t_2("country") country: String,
        @t_2("spedition") spedition: String,
        @t_2("location") location: String
    ): q_2<ApiOlzaResponse>

    @f_2("details")
    fun getOlzaPickUpPoint(
        @t_2("access_token") token: String = "YOUR_OLZA_ACCESS_TOKEN",
        @t_2("country") country: String,
        @t_2("spedition") spedition: String,
        @t_2("id") id: String
    ): q_2<ApiOlzaResponse>

}
