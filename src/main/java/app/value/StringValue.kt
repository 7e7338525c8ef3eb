/*
 * Wraps a string as a Koin qualifier, with equality and hash code based only on that string, so
 * two instances holding the same text compare equal.
 */
package app.value

import org.koin.core.qualifier.Qualifier

class StringValue(
    override val value: String
) : Qualifier {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
