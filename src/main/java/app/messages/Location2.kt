package app.messages

/**
 * The Location payload of a message.
 */
data class Location2(val latitude: Double, val longitude: Double)
