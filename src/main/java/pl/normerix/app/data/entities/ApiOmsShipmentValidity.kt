/*
 * Lists the two validity states a shipment can have: obsolete or valid.
 */
package pl.normerix.app.data.entities

enum class ApiOmsShipmentValidity {
    OBSOLETE,
    VALID,
}
