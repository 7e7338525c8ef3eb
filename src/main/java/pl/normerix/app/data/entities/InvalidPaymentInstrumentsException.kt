/*
 * Failure that carries the affected order alongside a fixed message.
 */
package pl.normerix.app.data.entities

data class InvalidPaymentInstrumentsException(
    val order: Order
) : IllegalStateException("Invalid payment instruments")
