/*
 * Holds up to ten integer HTTP/2 settings keyed by id. A bit mask records which ids have been set,
 * and the typed getters return a fallback when an id's bit is clear.
 */
package app.http2

/** Values are indexed by setting id; bit `id` of [presentFlags] marks a value as set. */
internal class Settings {
    private var presentFlags = 0
    private val values = IntArray(10)

    /** Returns the number of values that have been set. */
    fun size(): Int {
        return Integer.bitCount(presentFlags)
    }

    /**
     * Reads the raw slot without checking the present bit, so an unset id returns 0.
     */
    operator fun get(id: Int): Int {
        return values[id]
    }

    fun getHeaderTableSize(): Int {
        val bit = 1 shl 1
        return if (presentFlags and bit != 0) values[1] else -1
    }

    fun getInitialWindowSize(): Int {
        val bit = 1 shl 7
        return if (presentFlags and bit != 0) values[7] else 65535
    }

    fun getMaxConcurrentStreams(): Int {
        val max = Int.MAX_VALUE

        val bit = 1 shl 4
        return if (presentFlags and bit != 0) values[4] else max
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        val bit = 1 shl 5
        return if (presentFlags and bit != 0) values[5] else defaultValue
    }

    operator fun set(id: Int, value: Int): Settings {
        // Ids outside 0..9 are ignored silently, and this is still returned for chaining.
        if (id >= 0 && id < values.size) {
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return presentFlags and bit != 0
    }

    fun merge(other: Settings) {
        for (i in 0 until 10) {
            // Only ids set in other overwrite values here; ids unset there keep their current
            // values.
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    companion object
}
