package shipping

import Lb.a_2
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.ShipmentBanner
import pl.normerix.app.data.entities.contents.ApiContentMapper

class ShipmentBannerRepository(
    private val hebeApi: ApiService,
    private val apiContentMapper: ApiContentMapper
) {

    fun getShipmentBanner(): q_2<Optional<ShipmentBanner>> {
        // Only the first content entry is mapped; an empty data list makes first() throw
        // NoSuchElementException.
        return hebeApi.getContent("mobile-preffered-pickup-point")
            .H(a_2.b())
            .v { apiContentMapper.toShipmentBanner(it.data.first()) }
            .v { Optional(it) }
            // Any failure yields an empty Optional instead of an error
            .z { Optional(null) }
    }
}
