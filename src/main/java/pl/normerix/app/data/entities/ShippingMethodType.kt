/*
 * Kinds of shipping method; parcels store the constant's name and restore it through valueOf.
 */
package pl.normerix.app.data.entities

enum class ShippingMethodType {
    IN_POST,
    DELIVER_TO_STORE,
    COURIER_EXPRESS,
    DHL_POST_PICKUP,
    HEBE_EXPRESS,
    STANDARD,
    POLISH_POST,
    DPD_PUDO,
    OLZA,
    PACKETA,
    ORLEN_PICKUP,
    UNKNOWN
}
