/*
 * Turns a chosen shipping method id into a ShippingMethod that carries the customer's saved
 * pick-up point. resolveShippingMethod wraps the given list in a Single. resolveMethodSingle then
 * finds the method and checks that it is enabled. getPickUpPointByType picks the lookup for the
 * method's type, and that lookup copies the fetched point into the method with copy(pickupPoint =
 * ...). Each lookup completes empty on error and the outer chain does the same, so the result is
 * one method or nothing.
 */
package shipping

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import dhl.DhlPrilaRexByIdFetcher
import dpd.GetDpdPudoItemsUseCase
import app.wellarix.PickupPointRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.pickuppoints.PickUpPointRepository
import app.pickup2.PickUpPointRepository as PacketaPickUpPointRepository
import app.torviza.TorviZaRepository
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.ShippingMethodType.DELIVER_TO_STORE
import pl.normerix.app.data.entities.ShippingMethodType.DHL_POST_PICKUP
import pl.normerix.app.data.entities.ShippingMethodType.DPD_PUDO
import pl.normerix.app.data.entities.ShippingMethodType.IN_POST
import pl.normerix.app.data.entities.ShippingMethodType.OLZA
import pl.normerix.app.data.entities.ShippingMethodType.ORLEN_PICKUP
import pl.normerix.app.data.entities.ShippingMethodType.PACKETA
import pl.normerix.app.data.entities.ShippingPreferences
import pl.normerix.app.data.entities.findShippingMethod
import pl.normerix.app.data.entities.dhl.fromSapId
import app.store.StoreRepository

/**
 * The Torvi, DHL, store, DPD, Olza, Packeta and Orlen dependencies each back one type's lookup in
 * getPickUpPointByType.
 */
class PickUpPointResolver(
    private val getShippingMethodsUseCase: ShippingMethodsRepository,
    private val getTorviZaUseCase: TorviZaRepository,
    private val getDhlPrilaRexUseCase: DhlPrilaRexByIdFetcher,
    private val getStoresUseCase: StoreRepository,
    private val getDpdPudoItemsUseCase: GetDpdPudoItemsUseCase,
    private val getOlzaPickUpPointsUseCase: PickUpPointRepository,
    private val getPacketaPickUpPointsUseCase: PacketaPickUpPointRepository,
    private val getOrlenPickUpPointsUseCase: PickupPointRepository
) {
    /**
     * An id not in the list, a disabled method and a missing preferred point all end in Maybe.empty(),
     * so callers cannot tell these cases apart.
     */
    fun resolveShippingMethod(
        methods: List<ShippingMethod>,
        shippingMethodId: String,
        shippingPreferences: ShippingPreferences
    ): Maybe<ShippingMethod> =
        Single.fromCallable { methods }
            .resolveMethodSingle(shippingMethodId, shippingPreferences)

    /**
     * As an extension on Single, the lookup runs when the Maybe is subscribed, not when
     * resolveShippingMethod is called. onErrorComplete here also catches anything thrown by
     * findShippingMethod or getPickUpPointByType themselves. subscribeOn(Schedulers.io()) puts
     * that subscription, and so the inner lookups, on the io scheduler.
     */
    private fun Single<List<ShippingMethod>>.resolveMethodSingle(
        shippingMethodId: String,
        preferences: ShippingPreferences
    ): Maybe<ShippingMethod> =
        this.flatMapMaybe {
            methods ->
            methods.findShippingMethod(shippingMethodId)?.let {
                    method ->
                if (method.isEnabled()) getPickUpPointByType(
                    method,
                    preferences
                )
                else Maybe.empty()
            } ?: Maybe.empty()
        }
            .onErrorComplete()
            .subscribeOn(Schedulers.io())

    /**
     * Each type reads its own preference field. A null id gives Maybe.empty() rather than the method
     * without a point. Types not listed are returned as they are, with no pick-up point added.
     */
    private fun getPickUpPointByType(
        method: ShippingMethod,
        preferences: ShippingPreferences
    ): Maybe<ShippingMethod> =
        when (method.type) {
            // InPost points come from the Torvi locker lookup, keyed by preferredInPostId.
            IN_POST -> {
                getTorviZa(
                    torviZaId = preferences.preferredInPostId,
                    method = method
                )
            }

            ORLEN_PICKUP -> {
                getOrlenPickupPoint(
                    shippingPickupPointId = preferences.preferredOrlenId,
                    method = method
                )
            }

            // Olza and Packeta receive the whole preferences object and read their id inside their
            // helpers.
            OLZA -> {
                getOlzaPickUpPoint(
                    preferences = preferences,
                    method = method
                )
            }

            PACKETA -> {
                getPacketaPickUpPoint(
                    preferences = preferences,
                    method = method
                )
            }

            // This is the only type here keyed by a last-used id rather than a preferred one.
            DELIVER_TO_STORE -> {
                getStoreById(
                    storeId = preferences.lastUsedStoreId,
                    method = method
                )
            }

            DHL_POST_PICKUP -> getDhlPrilaRex(
                dhlPrilaRexId = preferences.preferredDHLPickupPointId,
                method = method
            )

            DPD_PUDO -> getDpdPudoItemById(
                dpdPudoItemId = preferences.preferredDpdPudoId,
                method = method
            )

            else -> Maybe.just(method)
        }

    /**
     * findLocker already yields a Maybe, so an empty result stays empty and onErrorComplete only
     * has to absorb errors.
     */
    private fun getTorviZa(
        torviZaId: String?,
        method: ShippingMethod
    ): Maybe<ShippingMethod> =
        if (torviZaId != null) {
            getTorviZaUseCase
                .findLocker(torviZaId)
                .map { method.copy(pickupPoint = it) }
                .onErrorComplete()
        } else {
            Maybe.empty()
        }

    /**
     * Same shape as getTorviZa: the DPD source returns a Maybe, and the point is copied into the
     * method only when it emits.
     */
    private fun getDpdPudoItemById(
        dpdPudoItemId: String?,
        method: ShippingMethod
    ): Maybe<ShippingMethod> =
        if (dpdPudoItemId != null) {
            getDpdPudoItemsUseCase
                .getDpdPudoItem(
                    dpdPudoId = dpdPudoItemId
                )
                .map { method.copy(pickupPoint = it) }
                .onErrorComplete()
        } else {
            Maybe.empty()
        }

    private fun getDhlPrilaRex(
        dhlPrilaRexId: String?,
        method: ShippingMethod
    ): Maybe<ShippingMethod> =
        if (dhlPrilaRexId != null) {
            // The stored id is converted with fromSapId before the fetch. The Single result
            // becomes a Maybe, so an error ends empty instead of failing the chain.
            getDhlPrilaRexUseCase.fetchById(
                dhlPrilaRexId.fromSapId()
            ).map {
                dhlPrilaRex ->
                method.copy(pickupPoint = dhlPrilaRex)
            }
                .toMaybe()
                .onErrorComplete()
        } else {
            Maybe.empty()
        }

    private fun getStoreById(storeId: String?, method: ShippingMethod): Maybe<ShippingMethod> =
        if (storeId != null) {
            // getStore returns a Single. toMaybe plus onErrorComplete turn a failed store fetch
            // into an empty result, so DELIVER_TO_STORE never yields the method without a store.
            getStoresUseCase.getStore(storeId = storeId)
                .map { method.copy(pickupPoint = it) }
                .toMaybe()
                .onErrorComplete()
        } else {
            Maybe.empty()
        }

    /**
     * A null carrierName is sent as an empty string. The country code is the name of
     * ApiService.getLabel(), so the lookup depends on that global label as well as on the saved
     * id.
     */
    private fun getOlzaPickUpPoint(
        preferences: ShippingPreferences,
        method: ShippingMethod
    ): Maybe<ShippingMethod> =
        preferences.preferredOlzaId?.let { preferredOlzaId ->
            getOlzaPickUpPointsUseCase
                .findPickUpPoint(
                    endCarrierName = method.carrierName.orEmpty(),
                    id = preferredOlzaId,
                    countryCode = ApiService.getLabel().name
                )
                .map { method.copy(pickupPoint = it) }
                .onErrorComplete()
        } ?: Maybe.empty()

    /**
     * Keyed by preferredZasilkovnaId. As with the other Single-based lookups, toMaybe comes before
     * onErrorComplete.
     */
    private fun getPacketaPickUpPoint(
        preferences: ShippingPreferences,
        method: ShippingMethod
    ): Maybe<ShippingMethod> =
        preferences.preferredZasilkovnaId?.let { preferredZasilkovnaId ->
            getPacketaPickUpPointsUseCase
                .fetchPickUpPoint(preferredZasilkovnaId)
                .map { method.copy(pickupPoint = it) }
                .toMaybe()
                .onErrorComplete()
        } ?: Maybe.empty()


    /**
     * Orlen follows the same Single-to-Maybe pattern, keyed by the preferredOrlenId passed in from
     * getPickUpPointByType.
     */
    private fun getOrlenPickupPoint(
        shippingPickupPointId: String?,
        method: ShippingMethod
    ): Maybe<ShippingMethod> = shippingPickupPointId?.let { orlenPickupPointId ->
        getOrlenPickUpPointsUseCase.findPickupPointById(orlenPickupPointId).map { method.copy(pickupPoint = it) }.toMaybe().onErrorComplete()
    } ?: Maybe.empty()
}
