/*
 * Creates a new StringValue qualifier from a name on each call.
 */
package app.value

object StringValueFactory {
    fun of(name: String): StringValue {
        return StringValue(name)
    }
}
