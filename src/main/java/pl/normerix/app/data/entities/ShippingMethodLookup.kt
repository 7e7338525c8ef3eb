package pl.normerix.app.data.entities

fun List<ShippingMethod>.findShippingMethod(id: String): ShippingMethod? = firstOrNull { it.id == id }

/** The alternative offered next to the preferred method: delivery to a store, when it can be chosen. */
fun List<ShippingMethod>.findRecommendedShippingMethod(): ShippingMethod? =
    firstOrNull { it.type == ShippingMethodType.DELIVER_TO_STORE && it.isEnabled() }

/** Express delivery from a store, when a store can fulfil it (isEnabled needs the express store). */
fun List<ShippingMethod>.findHebeExpressWhenAvailable(): ShippingMethod? =
    firstOrNull { it.type == ShippingMethodType.HEBE_EXPRESS && it.isEnabled() }

/** Marks the method of an earlier selection as selected in a freshly loaded list, with its pickup point. */
fun List<ShippingMethod>.trySelectShippingMethod(selected: SelectedShippingMethod) {
    findShippingMethod(selected.id)?.let { method ->
        method.isSelected = true
        method.pickupPoint = selected.pickupPoint
    }
}

/** The selection to report: the method id with whichever pickup point or store was chosen. */
fun makeSelectedShippingMethod(
    shippingMethodId: String,
    store: Store?,
    inpostLocker: TorviZa?,
    dhlPoint: DhlPrilaRex?,
    dpdPoint: DpdPudoItem?,
    packetaPoint: CzSkPickUpPoint?,
    orlenPoint: pl.normerix.app.data.entities.wellarix.OrlenPickupPoint?,
) = SelectedShippingMethod(shippingMethodId, store ?: inpostLocker ?: dhlPoint ?: dpdPoint ?: packetaPoint ?: orlenPoint)
