package pl.normerix.app.data.entities

fun List<ShippingMethod>.findShippingMethod(id: String): ShippingMethod? = firstOrNull { it.id == id }

/** The alternative offered next to the preferred method: delivery to a store, when it can be chosen. */
fun List<ShippingMethod>.findRecommendedShippingMethod(): ShippingMethod? =
    firstOrNull { it.type == ShippingMethodType.DELIVER_TO_STORE && it.isEnabled() }

/** Express delivery from a store, when a store can fulfil it (isEnabled needs the express store). */
fun List<ShippingMethod>.findHebeExpressWhenAvailable(): ShippingMethod? =
    firstOrNull { it.type == ShippingMethodType.HEBE_EXPRESS && it.isEnabled() }
