/*
 * Lists six fixed order states; this enum carries no serialization annotation.
 */
package pl.normerix.app.data.entities

enum class ApiOrderStatus {
    COMPLETED,
    NEW,
    OPEN,
    CREATED,
    CANCELLED,
    FAILED
}
