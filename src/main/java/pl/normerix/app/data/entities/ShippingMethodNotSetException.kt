/*
 * One shared exception instance without a message, thrown by reference rather than constructed.
 */
package pl.normerix.app.data.entities

@Suppress("EXCEPTION_CLASS_WITHOUT_STACK_TRACE")
object ShippingMethodNotSetException : Exception()
