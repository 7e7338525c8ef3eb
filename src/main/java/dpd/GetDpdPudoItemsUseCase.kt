package dpd

import api2.DpdPudoApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.DpdPudoItem
import pl.normerix.app.data.entities.dpd.toDpdPudoItems
import java.util.Locale

/** DPD pickup points within the visible radius (meters) around the given coordinates. */
class GetDpdPudoItemsUseCase(
    private val dpdApi: DpdPudoApi,
    private val locale: Locale
) {

    operator fun invoke(coordinates: Coordinates, radiusMeters: Double): Single<List<DpdPudoItem>> =
        dpdApi.getDpdPudoItems(
            latitude = coordinates.latitude,
            longitude = coordinates.longitude,
            maxDistanceSearch = radiusMeters.toInt()
        ).map { it.pudoItems.toDpdPudoItems(locale) }
            .subscribeOn(Schedulers.io())
}
