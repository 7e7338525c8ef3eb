/*
 * Fixed set of shipment status constants; the declaration order sets each constant's ordinal.
 */
package pl.normerix.app.data.entities

enum class ApiShipmentInformationStatus {
    CANCELLED,
    CREATED,
    NOT_DELIVERED,
    RETURNED,
    ON_HOLD,
    DELIVERED,
    COLLECTED,
    DELIVERED_COLLECTED,
    DELIVERED_TO_PICKUP_POINT,
    READY_TO_ALLOCATE,
    ALLOCATED,
    EXPORTED,
    RECEIVED,
    SPLIT,
    PICKING,
    COMPLETED,
    ISSUED_TO_COURIER,
    COLLECTED_BY_COURIER,
    IN_TRANSIT,
    READY_TO_COLLECT,
    REJECTED,
    /**
     * UNKNOWN is the only catch-all entry among these statuses.
     */
    UNKNOWN
}
