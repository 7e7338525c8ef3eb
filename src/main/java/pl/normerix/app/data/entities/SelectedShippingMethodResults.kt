package pl.normerix.app.data.entities

import android.content.Intent
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint

// The pickup point pickers answer with the chosen point and the method id ("shippingMethodId") as
// Intent extras; each reader below turns such an answer into the selection to save.

private inline fun <reified T : ShippingPickupPoint> Intent.toSelectedShippingMethod(pointKey: String) =
    SelectedShippingMethod(getStringExtra("shippingMethodId")!!, getParcelableExtra<T>(pointKey))

fun Intent.toParcelSelectedShippingMethod() = toSelectedShippingMethod<TorviZa>("SELECTED_PARCEL_LOCKER")

fun Intent.toDhlSelectedShippingMethod() = toSelectedShippingMethod<DhlPrilaRex>("SELECTED_DHL_PARCEL_SHOP")

fun Intent.toStoreSelectedShippingMethod() = toSelectedShippingMethod<Store>("SELECTED_SHIPPING_STORE")

fun Intent.toCzSkSelectedShippingMethod() = toSelectedShippingMethod<CzSkPickUpPoint>("SELECTED_CZSK_PICKUP_POINT")

fun Intent.toDpdSelectedShippingMethod() = toSelectedShippingMethod<DpdPudoItem>("SELECTED_DPD_PUDO_ITEM")

fun Intent.toOrlenPickupSelectedShippingMethod() = toSelectedShippingMethod<OrlenPickupPoint>("SELECTED_ORLEN_PICKUP_POINT")

fun ShippingMethod.toSelectedShippingMethod() = SelectedShippingMethod(id, pickupPoint)

/** The partial fulfilment (OMS) consent applies to a cart of several items that allows partial but not standard fulfilment. */
fun shouldDisplayOMS(cartInfo: CartInfo) =
    cartInfo.isPartialFulfilmentEnabled && !cartInfo.standardFulfilmentEnabled && cartInfo.hebeItemsCount > 1
