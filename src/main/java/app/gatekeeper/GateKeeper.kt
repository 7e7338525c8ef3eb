/*
 * Holds a name paired with a boolean value, with value-based equality.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
