/*
 * Serialization proxy for Uuid. It writes the two halves as two longs, and readResolve turns them
 * back into a Uuid through fromLongs.
 */
package uuid

import java.io.Externalizable
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Because every parameter has a default, a no-arg constructor exists. Externalizable
 * deserialization calls that constructor before readExternal.
 */
internal class UuidSerialized(
    private var mostSignificantBits: Long = 0,
    private var leastSignificantBits: Long = 0
) : Externalizable {

    private fun readResolve(): Any = Uuid.fromLongs(mostSignificantBits, leastSignificantBits)

    @Throws(IOException::class)
    override fun readExternal(input: ObjectInput) {
        // Fields must be read in the same order writeExternal writes them: most significant half
        // first.
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }

    companion object {
        /**
         * The version is fixed, so streams written earlier stay readable as long as the two-long
         * layout does not change.
         */
        private const val serialVersionUID: Long = 0L
    }
}
