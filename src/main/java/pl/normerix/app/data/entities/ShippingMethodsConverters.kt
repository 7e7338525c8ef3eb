package pl.normerix.app.data.entities

import app.ui.extensions.JsonConfig

/** The basket shipment's methods, for the address they were asked for. */
fun ApiShippingMethodsResult.toShippingMethodsResult(
    defaultAddress: CartShippingAddress,
    jsonParser: JsonConfig,
    currency: AppCurrency,
) = ShippingMethodsResult(shippingMethods.map { it.toShippingMethod(jsonParser, currency) }, defaultAddress)

/** Missing flags count as false and a missing price as free; express delivery comes from the first fulfilling store. */
fun ApiShippingMethod.toShippingMethod(jsonParser: JsonConfig, currency: AppCurrency) = ShippingMethod(
    id = id,
    name = name,
    price = price ?: 0.0,
    checkSize = checkSize == true,
    isExceedingPackageSize = isExceedingPackageSize == true,
    description = description,
    expressStore = fulfilmentData?.stores?.toStores(jsonParser)?.firstOrNull(),
    exceedingPackageSizeMessage = exceedingPackageSizeMessage,
    type = shippingMethodType.toShippingMethodType(),
    codPaymentDisabled = codPaymentDisabled == true,
    currency = currency,
    carrierName = carrierName,
)
