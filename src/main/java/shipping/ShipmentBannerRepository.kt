package shipping

import api2.ApiService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Optional
import pl.normerix.app.data.entities.ShipmentBanner
import pl.normerix.app.data.entities.contents.ApiContentMapper

class ShipmentBannerRepository(
    private val hebeApi: ApiService,
    private val apiContentMapper: ApiContentMapper
) {

    fun getShipmentBanner(): Single<Optional<ShipmentBanner?>> {
        // Only the first content entry is mapped; an empty data list makes first() throw
        // NoSuchElementException.
        return hebeApi.getContent("mobile-preffered-pickup-point")
            .subscribeOn(Schedulers.io())
            // Wrapped in the same step: RxJava carries no null, and the mapper may give one.
            .map { Optional(apiContentMapper.toShipmentBanner(it.data.first())) }
            // Any failure yields an empty Optional instead of an error
            .onErrorReturn { Optional(null) }
    }
}
