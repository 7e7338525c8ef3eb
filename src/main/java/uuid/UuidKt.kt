/*
 * Connects Uuid to UuidCodec for hex formatting and for parsing both string forms, and to
 * UuidSerialized for Java serialization.
 */
package uuid

/**
 * HexDashString (uuidString) -> HexString
 * f81d4fae-7dec-11d0-a765-00a0c91e6bf6 -> f81d4fae7dec11d0a76500a0c91e6bf6
 * HexString -> HexDashString (uuidString)
 * f81d4fae7dec11d0a76500a0c91e6bf6 -> f81d4fae-7dec-11d0-a765-00a0c91e6bf6
 */

internal fun Long.writeHexBytes(dst: ByteArray, dstOffsetBytes: Int, srcOffsetBytes: Int, numBytes: Int) =
    UuidCodec.write(this, dst, dstOffsetBytes, srcOffsetBytes, numBytes)

/**
 * Uuid.writeReplace calls this, so the stream carries a UuidSerialized holding two longs instead
 * of a Uuid.
 */
internal fun Uuid.toSerialized(): Any = UuidSerialized(mostSignificantBits, leastSignificantBits)

/**
 * Uuid.parse calls this for 32-char input and fromHexDashString for 36-char input.
 */
internal fun fromHexString(hexString: String): Uuid = UuidCodec.fromHex(hexString)

internal fun fromHexDashString(hexDashString: String): Uuid = UuidCodec.fromHexDash(hexDashString)
