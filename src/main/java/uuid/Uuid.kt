package uuid

import java.io.Serializable

/**
 * A UUID stored as its most and least significant 64-bit halves.
 *
 * Its string form is the 36-char hex-and-dash format, for example: `550e8400-e29b-41d4-a716-446655440000`.
 * Instances are created with [fromLongs] or [parse].
 */
public class Uuid private constructor(mostSignificantBits: Long, leastSignificantBits: Long) :
    Comparable<Uuid>, Serializable {

    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("getMostSignificantBits")
    public val mostSignificantBits: Long = mostSignificantBits

    @get:JvmName("getLeastSignificantBits")
    public val leastSignificantBits: Long = leastSignificantBits

    /**
     * Java serialization writes a UuidSerialized proxy instead of this object. Its readResolve
     * turns the proxy back into a Uuid.
     */
    private fun writeReplace(): Any = toSerialized()

    /**
     * The halves are compared as unsigned values, so the order matches the hex string order. For
     * example, 0x8000000000000000 sorts after 0x7fffffffffffffff even though it is negative as a
     * Long.
     */
    public override operator fun compareTo(other: Uuid): Int {
        val thisMsb = mostSignificantBits.toULong()
        val otherMsb = other.mostSignificantBits.toULong()
        if (thisMsb != otherMsb) {
            return thisMsb.compareTo(otherMsb)
        }
        return leastSignificantBits.toULong().compareTo(other.leastSignificantBits.toULong())
    }

    /**
     * The layout is 8-4-4-4-12 with dashes at indexes 8, 13, 18 and 23. The high half supplies
     * bytes 0..3, 4..5 and 6..7 to chars 0..7, 9..12 and 14..17. The low half supplies bytes 0..1
     * and 2..7 to chars 19..22 and 24..35.
     */
    public fun toHexDashString(): String {
        val resultBytes = ByteArray(36)
        mostSignificantBits.writeHexBytes(resultBytes, 0, 0, 4)
        resultBytes[8] = '-'.code.toByte()
        mostSignificantBits.writeHexBytes(resultBytes, 9, 4, 6)
        resultBytes[13] = '-'.code.toByte()
        mostSignificantBits.writeHexBytes(resultBytes, 14, 6, 8)
        resultBytes[18] = '-'.code.toByte()
        leastSignificantBits.writeHexBytes(resultBytes, 19, 0, 2)
        resultBytes[23] = '-'.code.toByte()
        leastSignificantBits.writeHexBytes(resultBytes, 24, 2, 8)

        // Every byte is ASCII, so the decoded string is exactly 36 chars.
        return resultBytes.decodeToString()
    }

    public override fun toString(): String {
        return toHexDashString()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is Uuid) {
            return mostSignificantBits == other.mostSignificantBits && leastSignificantBits == other.leastSignificantBits
        }
        return false
    }

    /**
     * Equal UUIDs have equal halves, so they always get equal hashes.
     */
    public override fun hashCode(): Int {
        return (mostSignificantBits xor leastSignificantBits).hashCode()
    }

    public companion object {
        public val NIL: Uuid = Uuid(0, 0)

        /**
         * All-zero halves return the shared NIL instance instead of allocating a new one.
         */
        @Suppress("INAPPLICABLE_JVM_NAME")
        @JvmName("fromLongs")
        public fun fromLongs(mostSignificantBits: Long, leastSignificantBits: Long): Uuid =
            if (mostSignificantBits == 0L &&
                leastSignificantBits == 0L
            ) {
                NIL
            } else {
                Uuid(mostSignificantBits, leastSignificantBits)
            }

        /**
         * Parses a 36-char string in the standard hex-and-dash UUID format,
         * or a 32-char hexadecimal string without dashes to make a UUID instance.
         *
         * 36-char string: `f81d4fae-7dec-11d0-a765-00a0c91e6bf6`.
         * 32-char hexadecimal string: `f81d4fae7dec11d0a76500a0c91e6bf6`.
         *
         * @throws IllegalArgumentException if the string has neither of these lengths.
         */
        public fun parse(uuidString: String): Uuid = when (uuidString.length) {
            // The length alone chooses the parser, and any other length throws.
            32 -> fromHexString(uuidString)
            36 -> fromHexDashString(uuidString)
            else -> {
                // The input is abbreviated to 64 chars so a very long string cannot bloat the
                // message.
                throw IllegalArgumentException(
                    "Expected either a 36-char string in the standard hex-and-dash UUID format" +
                        " or a 32-char hexadecimal string, " +
                        "but was \"${
                            UuidCodec.abbreviate(uuidString, 64)
                        }\" of length ${uuidString.length}"
                )
            }
        }
    }
}
