/*
 * Models a count as unspecified, exact, a lower bound or an upper bound.
 */
package app.model.quantity

sealed class Quantity {
    object Unspecified : Quantity()
    class Fixed(val value: Long) : Quantity()
    class Minimum(val value: Long) : Quantity()
    class Maximum(val value: Long) : Quantity()
}
