/*
 * An exception whose message and cause are data-class properties, giving it value equality.
 */
package pl.normerix.app.data.entities

data class DelveException(
    override val message: String?,
    override val cause: Throwable?
) : Exception()
