/*
 * A no-op action: invoking it does nothing and returns Unit.
 */
package app.chat.ui

object EmptyActionSupplier : () -> Unit {

    override fun invoke() = Unit
}
