package types

/**
 * Whether an announcement stays in the conversation or disappears. Values this build does not know read as UNKNOWN__.
 */
enum class Visibility(val rawValue: String) {
    PERSISTENT("PERSISTENT"),
    TEMPORARY("TEMPORARY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val knownValues: List<Visibility> get() = entries.filter { it != UNKNOWN__ }
    }
}
