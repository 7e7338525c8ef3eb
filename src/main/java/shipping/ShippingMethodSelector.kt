/*
 * Sends a selected shipping method, with the pickup point, store or express store that goes with
 * it, to the basket API, and turns the returned basket into a pair of flags for the caller.
 * selectShippingMethod dispatches on the method type to one select function per carrier; each
 * builds an ApiSelectShippingMethodBody with that carrier's point type, id and JSON-encoded point
 * data, calls api.updateShippingMethod, and passes the resulting Single through
 * applyFulfilmentChecks. The first flag says whether the basket is a qualified fulfilment
 * candidate, the second whether partial fulfilment consent is true. Every selector subscribes on
 * the RxJava IO scheduler, all but selectExpressStore log failures with a context string, and the
 * class keeps no state of its own.
 */
package shipping

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import app.errors.CartErrorLogger
import app.ui.extensions.JsonConfig
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.entities.ApiBasket
import pl.normerix.app.data.entities.ApiCartErrorSource
import pl.normerix.app.data.entities.ApiPickupPointData
import pl.normerix.app.data.entities.ApiSelectShippingMethodBody
import pl.normerix.app.data.entities.ApiSelectedPickupPointDataBody
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.data.entities.DpdPudoItem
import pl.normerix.app.data.entities.FulfilmentLocationException
import pl.normerix.app.data.entities.TorviZa
import pl.normerix.app.data.entities.PickupPointType
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.toPickupPointData
import pl.normerix.app.data.entities.dhl.DhlApiPrilaRex
import pl.normerix.app.data.entities.dhl.toSapId
import pl.normerix.app.data.entities.dpd.ApiDpdPudo
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint
import pl.normerix.app.data.entities.inpost.ApiInPostParcelPoint
import pl.normerix.app.data.entities.olza.ApiOlzaPickUpPoint
import pl.normerix.app.data.entities.packeta.ApiPacketaPickUpPoint

/**
 * Holds only three collaborators: api performs the basket update, jsonParser turns pickup point
 * data into a string for the request body, and cartErrorTracker records fulfilment and request
 * errors.
 */
class ShippingMethodSelector(
    private val api: ApiService,
    private val jsonParser: JsonConfig,
    private val cartErrorTracker: CartErrorLogger
) {
    /**
     * Maps an Olza point to LOCKER only when its type is exactly "locker"; any other value,
     * including a differently cased one, falls back to PUDO.
     */
    private fun olzaPickupType(p: ApiOlzaPickUpPoint): PickupPointType {
        return if (p.type == "locker") PickupPointType.LOCKER else PickupPointType.PUDO
    }

    // Fails the request when the basket cannot be fulfilled and both checks are enabled;
    // otherwise emits (qualified candidate, partial fulfilment consent).
    private fun applyFulfilmentChecks(
        request: Single<ApiBasket>,
        standardFulfilmentEnabled: Boolean,
        fulfilmentCheckEnabled: Boolean,
        partialFulfilmentEnabled: Boolean
    ): Single<Pair<Boolean, Boolean>> {
        // Throwing inside map makes RxJava end the Single with onError, so a failed check reaches
        // the caller's doOnError and subscriber instead of a value. For example, with a basket
        // that is not a qualified candidate, the request fails only when fulfilmentCheckEnabled
        // and standardFulfilmentEnabled are both true; if either is false the Single emits (false,
        // consent) instead. The second map evaluates the qualification again because the first map
        // passes the basket through unchanged.
        return request
            .map { basket ->
                if (!basket.isShippingMethodFulfilmentQualifiedCandidate(partialFulfilmentEnabled) && fulfilmentCheckEnabled && standardFulfilmentEnabled) {
                    // Recorded before throwing, so in selectors that also attach doOnError the
                    // same failure is logged once here as a fulfilment error and once more through
                    // recordError.
                    cartErrorTracker.recordFulfilmentError(ApiCartErrorSource.SELECT_SHIPPING_METHOD)
                    throw FulfilmentLocationException
                } else {
                    // A qualified basket, or any basket when either check flag is off, continues
                    // to the second map, where a partialFulfilmentConsent of null counts as false:
                    // a qualified basket with no consent value emits (true, false).
                    basket
                }
            }
            .map { basket ->
                basket.isShippingMethodFulfilmentQualifiedCandidate(partialFulfilmentEnabled) to (basket.partialFulfilmentConsent == true)
            }
    }

    /**
     * Packeta points are LOCKER only for the exact boxType "zbox"; every other boxType is sent as
     * PUDO.
     */
    private fun packetaPickupType(p: ApiPacketaPickUpPoint): PickupPointType {
        return if (p.boxType == "zbox") PickupPointType.LOCKER else PickupPointType.PUDO
    }

    /**
     * Unlike the Olza and Packeta mappers this one has no fallback: a pudoType outside the two
     * listed code groups yields null, and selectDpdPoint then sends the pickup point with a null
     * type.
     */
    private fun dpdPickupType(p: ApiDpdPudo): PickupPointType? {
        return when (p.pudoType) {
            "100", "200", "300", "501", "500501" -> PickupPointType.PUDO
            "400", "400401", "400402" -> PickupPointType.LOCKER
            else -> null
        }
    }

    /**
     * DHL points are always sent as PUDO, with the id taken from toSapId; the same toSapId value
     * is written into the error context.
     */
    fun selectDhlPoint(
        cartInfo: CartInfo,
        shippingMethodId: String,
        prilaRex: DhlApiPrilaRex
    ): Single<Pair<Boolean, Boolean>> {
        val request = api.updateShippingMethod(
            cartInfo.basketId,
            cartInfo.shipmentId,
            ApiSelectShippingMethodBody(
                shippingMethodId,
                shipment = ApiSelectedPickupPointDataBody(
                    pickupPointType = PickupPointType.PUDO,
                    pickupPointId = prilaRex.toSapId(),
                    pickupPointData = prilaRex.toPickupPointData().let { pointData ->
                        try {
                            // Only the encoding is inside the try: if encodeToString throws,
                            // pickupPointData becomes null and the update is still sent with just
                            // the type and id. toPickupPointData runs before the try, so its
                            // exceptions are not caught here; the other selectors follow the same
                            // pattern.
                            jsonParser.json.encodeToString(ApiPickupPointData.serializer(), pointData)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                )
            )
        )

        // The check flags come from the CartInfo passed in, not from the returned basket, so the
        // caller's cart settings decide whether a non-qualified basket fails. subscribeOn is
        // applied last, so subscription to the whole chain happens on Schedulers.io().
        return applyFulfilmentChecks(request, cartInfo.standardFulfilmentEnabled, cartInfo.fulfilmentCheckEnabled, cartInfo.isPartialFulfilmentEnabled)
            .doOnError({ error ->
                cartErrorTracker.recordError(
                    ApiCartErrorSource.SELECT_SHIPPING_METHOD,
                    error,
                    "MethodId: $shippingMethodId DhlId: ${prilaRex.toSapId()}"
                )
            })
            .subscribeOn(Schedulers.io())
    }

    fun selectDpdPoint(
        cartInfo: CartInfo,
        shippingMethodId: String,
        pudo: ApiDpdPudo
    ): Single<Pair<Boolean, Boolean>> {
        // pickupPointType may be null here when dpdPickupType does not recognise pudoType; pudoId
        // is sent unchanged as the point id.
        val request = api.updateShippingMethod(
            cartInfo.basketId,
            cartInfo.shipmentId,
            ApiSelectShippingMethodBody(
                shippingMethodId,
                shipment = ApiSelectedPickupPointDataBody(
                    pickupPointType = dpdPickupType(pudo),
                    pickupPointId = pudo.pudoId,
                    pickupPointData = pudo.toPickupPointData().let { pointData ->
                        try {
                            jsonParser.json.encodeToString(ApiPickupPointData.serializer(), pointData)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                )
            )
        )

        return applyFulfilmentChecks(request, cartInfo.standardFulfilmentEnabled, cartInfo.fulfilmentCheckEnabled, cartInfo.isPartialFulfilmentEnabled)
            .doOnError({ error ->
                cartErrorTracker.recordError(
                    ApiCartErrorSource.SELECT_SHIPPING_METHOD,
                    error,
                    "MethodId: $shippingMethodId PudoId: ${pudo.pudoId}"
                )
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends only the express store id, with no pickup point type or data. subscribeOn is applied
     * to the raw request before the checks, and no doOnError is attached, so the only logging on
     * this path is the fulfilment error inside applyFulfilmentChecks; other request errors reach
     * the subscriber without a recordError entry.
     */
    fun selectExpressStore(
        cartInfo: CartInfo,
        shippingMethodId: String,
        storeId: String
    ): Single<Pair<Boolean, Boolean>> {
        val request = api.updateShippingMethod(
            cartInfo.basketId,
            cartInfo.shipmentId,
            ApiSelectShippingMethodBody(
                shippingMethodId,
                shipment = ApiSelectedPickupPointDataBody(
                    storeId = storeId
                )
            )
        ).subscribeOn(Schedulers.io())

        return applyFulfilmentChecks(request, cartInfo.standardFulfilmentEnabled, cartInfo.fulfilmentCheckEnabled, cartInfo.isPartialFulfilmentEnabled)
    }

    /**
     * InPost points are always sent as LOCKER and identified by the parcel point's name, which
     * also goes into the error context.
     */
    fun selectInPostPoint(
        cartInfo: CartInfo,
        shippingMethodId: String,
        parcelPoint: ApiInPostParcelPoint
    ): Single<Pair<Boolean, Boolean>> {
        val request = api.updateShippingMethod(
            cartInfo.basketId,
            cartInfo.shipmentId,
            ApiSelectShippingMethodBody(
                shippingMethodId,
                shipment = ApiSelectedPickupPointDataBody(
                    pickupPointType = PickupPointType.LOCKER,
                    pickupPointId = parcelPoint.name,
                    pickupPointData = parcelPoint.toPickupPointData().let { pointData ->
                        try {
                            jsonParser.json.encodeToString(ApiPickupPointData.serializer(), pointData)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                )
            )
        )

        return applyFulfilmentChecks(request, cartInfo.standardFulfilmentEnabled, cartInfo.fulfilmentCheckEnabled, cartInfo.isPartialFulfilmentEnabled)
            .doOnError({ error ->
                cartErrorTracker.recordError(
                    ApiCartErrorSource.SELECT_SHIPPING_METHOD,
                    error,
                    "MethodId: $shippingMethodId InPostId: ${parcelPoint.name}"
                )
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * The point type comes from olzaPickupType and the id is point.id unchanged.
     */
    fun selectOlzaPoint(
        cartInfo: CartInfo,
        shippingMethodId: String,
        point: ApiOlzaPickUpPoint
    ): Single<Pair<Boolean, Boolean>> {
        val request = api.updateShippingMethod(
            cartInfo.basketId,
            cartInfo.shipmentId,
            ApiSelectShippingMethodBody(
                shippingMethodId,
                shipment = ApiSelectedPickupPointDataBody(
                    pickupPointType = olzaPickupType(point),
                    pickupPointId = point.id,
                    pickupPointData = point.toPickupPointData().let { pointData ->
                        try {
                            jsonParser.json.encodeToString(ApiPickupPointData.serializer(), pointData)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                )
            )
        )

        return applyFulfilmentChecks(request, cartInfo.standardFulfilmentEnabled, cartInfo.fulfilmentCheckEnabled, cartInfo.isPartialFulfilmentEnabled)
            .doOnError({ error ->
                cartErrorTracker.recordError(
                    ApiCartErrorSource.SELECT_SHIPPING_METHOD,
                    error,
                    "MethodId: $shippingMethodId OlzaId: ${point.id}"
                )
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * The Orlen point supplies its own pickupPointType, and pointNameId serves as both the request
     * id and the logged id.
     */
    fun selectOrlenPoint(
        cartInfo: CartInfo,
        shippingMethodId: String,
        point: OrlenPickupPoint
    ): Single<Pair<Boolean, Boolean>> {
        val request = api.updateShippingMethod(
            cartInfo.basketId,
            cartInfo.shipmentId,
            ApiSelectShippingMethodBody(
                shippingMethodId,
                shipment = ApiSelectedPickupPointDataBody(
                    pickupPointType = point.type,
                    pickupPointId = point.pointNameId,
                    pickupPointData = point.toPickupPointData().let { pointData ->
                        try {
                            jsonParser.json.encodeToString(ApiPickupPointData.serializer(), pointData)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                )
            )
        )

        return applyFulfilmentChecks(request, cartInfo.standardFulfilmentEnabled, cartInfo.fulfilmentCheckEnabled, cartInfo.isPartialFulfilmentEnabled)
            .doOnError({ error ->
                cartErrorTracker.recordError(
                    ApiCartErrorSource.SELECT_SHIPPING_METHOD,
                    error,
                    "MethodId: $shippingMethodId OrlenPickupPointId: ${point.pointNameId}"
                )
            })
            .subscribeOn(Schedulers.io())
    }

    fun selectPacketaPoint(
        cartInfo: CartInfo,
        shippingMethodId: String,
        point: ApiPacketaPickUpPoint
    ): Single<Pair<Boolean, Boolean>> {
        // Every occurrence of "I_" is removed from externalId before sending, so "I_123" becomes
        // "123"; the error context repeats the same replace, so the logged id matches the one in
        // the request.
        val request = api.updateShippingMethod(
            cartInfo.basketId,
            cartInfo.shipmentId,
            ApiSelectShippingMethodBody(
                shippingMethodId,
                shipment = ApiSelectedPickupPointDataBody(
                    pickupPointType = packetaPickupType(point),
                    pickupPointId = point.externalId.replace("I_", ""),
                    pickupPointData = point.toPickupPointData().let { pointData ->
                        try {
                            jsonParser.json.encodeToString(ApiPickupPointData.serializer(), pointData)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                )
            )
        )

        return applyFulfilmentChecks(request, cartInfo.standardFulfilmentEnabled, cartInfo.fulfilmentCheckEnabled, cartInfo.isPartialFulfilmentEnabled)
            .doOnError({ error ->
                cartErrorTracker.recordError(
                    ApiCartErrorSource.SELECT_SHIPPING_METHOD,
                    error,
                    "MethodId: $shippingMethodId PacketaId: ${point.externalId.replace("I_", "")}"
                )
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * The casts and !! run when this function is called, before any Single exists, so a
     * pickupPoint of the wrong class or a missing Olza, Packeta or express store object throws
     * here directly rather than arriving through onError.
     */
    fun selectShippingMethod(
        cartInfo: CartInfo,
        shippingMethod: ShippingMethod
    ): Single<Pair<Boolean, Boolean>> {
        return when (shippingMethod.type) {
            // Each case must pair the method type with the pickup point class its selector
            // expects. IN_POST, DHL_POST_PICKUP and DPD_PUDO unwrap the API object held inside the
            // wrapper, while DELIVER_TO_STORE and ORLEN_PICKUP pass pickupPoint itself.
            ShippingMethodType.IN_POST -> selectInPostPoint(cartInfo, shippingMethod.id, (shippingMethod.pickupPoint as TorviZa).originalObject)
            ShippingMethodType.DELIVER_TO_STORE -> selectStorePoint(cartInfo, shippingMethod.id, shippingMethod.pickupPoint as Store)
            ShippingMethodType.DHL_POST_PICKUP -> selectDhlPoint(cartInfo, shippingMethod.id, (shippingMethod.pickupPoint as DhlPrilaRex).orginalObject)
            // OLZA and PACKETA both use CzSkPickUpPoint but read different fields of it, so a
            // point built for one carrier carries null in the other's field and fails the !! if
            // given the wrong method type.
            ShippingMethodType.OLZA -> selectOlzaPoint(cartInfo, shippingMethod.id, (shippingMethod.pickupPoint as CzSkPickUpPoint).originalOlzaObject!!)
            ShippingMethodType.PACKETA -> selectPacketaPoint(cartInfo, shippingMethod.id, (shippingMethod.pickupPoint as CzSkPickUpPoint).originalPacketaObject!!)
            ShippingMethodType.DPD_PUDO -> selectDpdPoint(cartInfo, shippingMethod.id, (shippingMethod.pickupPoint as DpdPudoItem).originalObject)
            ShippingMethodType.ORLEN_PICKUP -> selectOrlenPoint(cartInfo, shippingMethod.id, shippingMethod.pickupPoint as OrlenPickupPoint)
            // HEBE_EXPRESS reads the store from expressStore rather than pickupPoint; any type not
            // listed, including methods with no pickup point, falls to selectWithoutPickupPoint.
            ShippingMethodType.HEBE_EXPRESS -> selectExpressStore(cartInfo, shippingMethod.id, shippingMethod.expressStore!!.id)
            else -> selectWithoutPickupPoint(cartInfo, shippingMethod.id)
        }
    }

    /**
     * A store is identified by storeId rather than pickupPointId and is sent with no
     * pickupPointType, but unlike selectExpressStore it also carries encoded point data and logs
     * failures with the store id.
     */
    fun selectStorePoint(
        cartInfo: CartInfo,
        shippingMethodId: String,
        store: Store
    ): Single<Pair<Boolean, Boolean>> {
        val request = api.updateShippingMethod(
            cartInfo.basketId,
            cartInfo.shipmentId,
            ApiSelectShippingMethodBody(
                shippingMethodId,
                shipment = ApiSelectedPickupPointDataBody(
                    storeId = store.id,
                    pickupPointData = store.toPickupPointData().let { pointData ->
                        try {
                            jsonParser.json.encodeToString(ApiPickupPointData.serializer(), pointData)
                        } catch (e: Throwable) {
                            null
                        }
                    }
                )
            )
        )

        return applyFulfilmentChecks(request, cartInfo.standardFulfilmentEnabled, cartInfo.fulfilmentCheckEnabled, cartInfo.isPartialFulfilmentEnabled)
            .doOnError({ error ->
                cartErrorTracker.recordError(
                    ApiCartErrorSource.SELECT_SHIPPING_METHOD,
                    error,
                    "MethodId: $shippingMethodId StoreId: ${store.id}"
                )
            })
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends only the method id with no shipment argument, so the body carries no point type, id,
     * store or point data; the error context is just the method id.
     */
    fun selectWithoutPickupPoint(
        cartInfo: CartInfo,
        shippingMethodId: String
    ): Single<Pair<Boolean, Boolean>> {
        val request = api.updateShippingMethod(
            cartInfo.basketId,
            cartInfo.shipmentId,
            ApiSelectShippingMethodBody(shippingMethodId)
        )

        return applyFulfilmentChecks(request, cartInfo.standardFulfilmentEnabled, cartInfo.fulfilmentCheckEnabled, cartInfo.isPartialFulfilmentEnabled)
            .doOnError({ error ->
                cartErrorTracker.recordError(
                    ApiCartErrorSource.SELECT_SHIPPING_METHOD,
                    error,
                    shippingMethodId
                )
            })
            .subscribeOn(Schedulers.io())
    }
}
