package shipping

import Lb.a_2
import api2.ApiService
import dhl.DhlPrilaRexByIdFetcher
import dpd.GetDpdPudoItemsUseCase
import wellarix.GetOrlenPickUpPointsUseCase
import kb.i_2
import kb.q_2
import olza.GetOlzaPickUpPointsUseCase
import packeta.GetPacketaPickUpPointsUseCase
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
 * Attaches the customer's preferred pick-up point to a shipping method, choosing the lookup by the
 * method's type.
 */
class PickUpPointResolver(
    private val getShippingMethodsUseCase: GetShippingMethodsUseCase,
    private val getTorviZaUseCase: TorviZaRepository,
    private val getDhlPrilaRexUseCase: DhlPrilaRexByIdFetcher,
    private val getStoresUseCase: StoreRepository,
    private val getDpdPudoItemsUseCase: GetDpdPudoItemsUseCase,
    private val getOlzaPickUpPointsUseCase: GetOlzaPickUpPointsUseCase,
    private val getPacketaPickUpPointsUseCase: GetPacketaPickUpPointsUseCase,
    private val getOrlenPickUpPointsUseCase: GetOrlenPickUpPointsUseCase
) {
    /**
     * An id not in the list, a disabled method and a missing preferred point all end in i_2.e(),
     * so callers cannot tell these cases apart.
     */
    fun resolveShippingMethod(
        methods: List<ShippingMethod>,
        shippingMethodId: String,
        shippingPreferences: ShippingPreferences
    ): i_2<ShippingMethod> =
        q_2.s { methods }
            .resolveMethodSingle(shippingMethodId, shippingPreferences)

    private fun q_2<List<ShippingMethod>>.resolveMethodSingle(
        shippingMethodId: String,
        preferences: ShippingPreferences
    ): i_2<ShippingMethod> =
        this.p {
            methods ->
            methods.findShippingMethod(shippingMethodId)?.let {
                    // A disabled method is treated the same as an id that is not in the list.
                    method ->
                if (method.isEnabled) getPickUpPointByType(
                    method,
                    preferences
                )
                else i_2.e()
            } ?: i_2.e()
        }
            .j()
            .p(a_2.b())

    /**
     * Each type reads its own preference field. A null id gives i_2.e() rather than the method
     * without a point. Types not listed are returned as they are, with no pick-up point added.
     */
    private fun getPickUpPointByType(
        method: ShippingMethod,
        preferences: ShippingPreferences
    ): i_2<ShippingMethod> =
        when (method.type) {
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

            else -> i_2.h(method)
        }

    private fun getTorviZa(
        torviZaId: String?,
        method: ShippingMethod
    ): i_2<ShippingMethod> =
        if (torviZaId != null) {
            getTorviZaUseCase
                .getTorviZa(torviZaId)
                .i { method.copy(pickUpPoint = it) }
                .j()
        } else {
            i_2.e()
        }

    private fun getDpdPudoItemById(
        dpdPudoItemId: String?,
        method: ShippingMethod
    ): i_2<ShippingMethod> =
        if (dpdPudoItemId != null) {
            getDpdPudoItemsUseCase
                .getDpdPudoItem(
                    dpdPudoId = dpdPudoItemId
                )
                .i { method.copy(pickUpPoint = it) }
                .j()
        } else {
            i_2.e()
        }

    private fun getDhlPrilaRex(
        dhlPrilaRexId: String?,
        method: ShippingMethod
    ): i_2<ShippingMethod> =
        if (dhlPrilaRexId != null) {
            // The stored preference is a SAP id, so it is converted with fromSapId before the
            // fetch.
            getDhlPrilaRexUseCase.fetchById(
                fromSapId(sapId = dhlPrilaRexId)
            ).v {
                dhlPrilaRex ->
                method.copy(pickUpPoint = dhlPrilaRex)
            }
                .J()
                .j()
        } else {
            i_2.e()
        }

    private fun getStoreById(storeId: String?, method: ShippingMethod): i_2<ShippingMethod> =
        if (storeId != null) {
            getStoresUseCase.getStore(storeId = storeId)
                .v { method.copy(pickUpPoint = it) }
                .J()
                .j()
        } else {
            i_2.e()
        }

    /**
     * A null carrierName is sent as an empty methodName. The shop key is the name of ApiService's
     * current label.
     */
    private fun getOlzaPickUpPoint(
        preferences: ShippingPreferences,
        method: ShippingMethod
    ): i_2<ShippingMethod> =
        preferences.preferredOlzaId?.let { preferredOlzaId ->
            getOlzaPickUpPointsUseCase
                .getPickUpPoint(
                    methodName = method.carrierName.orEmpty(),
                    pickUpPointId = preferredOlzaId,
                    shopKey = ApiService.getLabel().name
                )
                .v { method.copy(pickUpPoint = it) }
                .J()
                .j()
        } ?: i_2.e()

    /**
     * Packeta reads its id from preferredZasilkovnaId, not from a field named after Packeta.
     */
    private fun getPacketaPickUpPoint(
        preferences: ShippingPreferences,
        method: ShippingMethod
    ): i_2<ShippingMethod> =
        preferences.preferredZasilkovnaId?.let { preferredZasilkovnaId ->
            getPacketaPickUpPointsUseCase
                .getPickUpPoint(preferredZasilkovnaId)
                .v { method.copy(pickUpPoint = it) }
                .J()
                .j()
        } ?: i_2.e()


    /**
     * The Orlen id comes from preferredOrlenId, which getPickUpPointByType passes in.
     */
    private fun getOrlenPickupPoint(
        shippingPickupPointId: String?,
        method: ShippingMethod
    ): i_2<ShippingMethod> = shippingPickupPointId?.let { orlenPickupPointId ->
        getOrlenPickUpPointsUseCase.getPickupPoint(orlenPickupPointId).v { method.copy(pickUpPoint = it) }.J().j()
    } ?: i_2.e()
}
