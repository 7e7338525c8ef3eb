/*
 * Cart error whose message and cause override Throwable's, both nullable.
 */
package pl.normerix.app.data.entities

data class HebeCartException(
    override val message: String?,
    override val cause: Throwable?
) : Exception()
