package types

/**
 * The delivery status of a chat message on the server. Values this build does not know read as UNKNOWN__.
 */
enum class Status(val rawValue: String) {
    NONE("NONE"),
    SENT("SENT"),
    DELIVERED("DELIVERED"),
    READ("READ"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val knownValues: List<Status> get() = entries.filter { it != UNKNOWN__ }
    }
}
