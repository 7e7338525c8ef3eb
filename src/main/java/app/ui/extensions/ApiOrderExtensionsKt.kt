/*
 * Sorts orders into display groups (cancelled or failed, completed and closed, in progress) using
 * their status, fulfilment status and returned flag. It also classifies shipments by a two-digit
 * fulfilment code string and by shipment system. The order checks are separate, and nothing here
 * forces an order into exactly one group.
 */
package app.ui.extensions

import pl.normerix.app.data.entities.ApiOrder
import pl.normerix.app.data.entities.ApiOrderFulfilmentStatus
import pl.normerix.app.data.entities.ApiOrderShipment
import pl.normerix.app.data.entities.ApiOrderStatus

/**
 * A TYPE0 fulfilment status marks an order as cancelled even when its own status says otherwise,
 * but returned orders never count.
 */
fun ApiOrder.isCancelledOrFailed(): Boolean {
    return !isReturned()
            && (status == ApiOrderStatus.CANCELLED || status == ApiOrderStatus.FAILED || fulfilmentStatus == ApiOrderFulfilmentStatus.TYPE0)
}

fun ApiOrder.isCompletedAndClosed(): Boolean {
    return !isReturned() && status == ApiOrderStatus.COMPLETED && (fulfilmentStatus == ApiOrderFulfilmentStatus.TYPE4 || fulfilmentStatus == ApiOrderFulfilmentStatus.TYPE5 || fulfilmentStatus == ApiOrderFulfilmentStatus.TYPE6 || fulfilmentStatus == ApiOrderFulfilmentStatus.TYPE99)
}

/**
 * The first branch covers completed orders whose fulfilment is TYPE1 to TYPE3. The second covers
 * new, open or created orders with any fulfilment except TYPE0, and that branch does not check
 * isReturned.
 */
fun ApiOrder.isInProgress(): Boolean =
    ( !isReturned() && status == ApiOrderStatus.COMPLETED &&
            (fulfilmentStatus == ApiOrderFulfilmentStatus.TYPE1 || fulfilmentStatus == ApiOrderFulfilmentStatus.TYPE2 || fulfilmentStatus == ApiOrderFulfilmentStatus.TYPE3)) ||
    ((status == ApiOrderStatus.NEW || status == ApiOrderStatus.OPEN || status == ApiOrderStatus.CREATED) && fulfilmentStatus != ApiOrderFulfilmentStatus.TYPE0)

/**
 * The property is nullable, so null counts as not returned.
 */
fun ApiOrder.isReturned(): Boolean {
    return isReturned == true
}

/**
 * To count as self-shipped, a shipment needs no fulfilment code and a null or empty shipment
 * system, or one containing "hebe" in any letter case.
 */
fun ApiOrderShipment.isSelfShipped(): Boolean {
    return (fulfilmentStatus == null &&
            (shipmentSystem.isNullOrEmpty() || shipmentSystem.contains("hebe", true)))
}

fun ApiOrderShipment.isShipmentNotStarted(): Boolean {
    return fulfilmentStatus == "00"
}

/**
 * A null code counts as pending, so a self-shipped shipment is also pending.
 */
fun ApiOrderShipment.isShipmentPending(): Boolean {
    return (fulfilmentStatus == null || fulfilmentStatus == "01" || fulfilmentStatus == "02" || fulfilmentStatus == "03")
}
