package api2

import kb.q_2
import pl.normerix.app.data.entities.places.ApiGoogleMapsGeocodeResponse
import xj.f_2
import xj.i_2
import xj.k_2
import xj.t_2

interface GoogleMapsGeocodeApi {

    /**
     * The fixed annotation and the language parameter both use the name accept-language.
     */
    @k_2("accept-language: pl-pl")
    @f_2("geocode/json")
    fun geocode(
        @i_2("accept-language") language: String,
        @t_2("address") address: String,
        @t_2("components") components: String
    ): q_2<ApiGoogleMapsGeocodeResponse>
}
