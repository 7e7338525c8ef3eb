/*
 * BLIK payment states, decoded by constant name inside the status result.
 */
package pl.normerix.app.data.entities

enum class ApiBlikPaymentStatus {
    PENDING,
    WAITING_FOR_CONFIRMATION,
    COMPLETED,
    CANCELED,
}
