package dpd

import api2.DpdPudoApi
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Coordinates
import pl.normerix.app.data.entities.DpdPudoItem
import pl.normerix.app.data.entities.dpd.toDpdPudoItems
import java.util.Locale
import java.util.Optional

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

    /** The pickup point with the given id; completes empty when the response holds none. */
    fun getDpdPudoItem(dpdPudoId: String): Maybe<DpdPudoItem> =
        dpdApi.getDpdPudoItem(pudoId = dpdPudoId)
            .mapOptional { Optional.ofNullable(it.pudoItems.toDpdPudoItems(locale).firstOrNull()) }
            .subscribeOn(Schedulers.io())
}
