/*
 * Builds a crossfade drawable with w3.b_2 from target.d(), result values and durationMillis, then
 * hands it to target through a method chosen by result's type. Factory creates one only for an s_2
 * result whose c() is not MEMORY_CACHE, otherwise returning c_2.a_2.b.a's transition. Both classes
 * reject a non-positive duration when constructed.
 */
package H3

import D3.f_2
import D3.k_2
import D3.s_2

class CrossfadeTransition @JvmOverloads constructor(
    private val target: d_2,
    private val result: k_2,
    /** The duration in milliseconds. */
    private val durationMillis: Int = 100,
    private val d: Boolean = false
) : c_2 {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun a() {
        // The fifth argument is false only when result is an s_2 whose d() returns true; for an
        // f_2 or any other type it is true.
        val drawable = w3.b_2(
            target.d(),
            result.a(),
            result.b().J(),
            durationMillis,
            result !is s_2 || !result.d(),
            d,
        )
        when (result) {
            is s_2 -> target.a(drawable)
            is f_2 -> target.c(drawable)
        }
    }

    /** Creates [CrossfadeTransition] instances. */
    class Factory @JvmOverloads constructor(
        /** The duration in milliseconds. */
        private val durationMillis: Int = 100,
        private val d: Boolean = false
    ) : c_2.a_2 {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun a(target: d_2, result: k_2): c_2 {
            // Return a no-op transition unless the result is an [s_2].
            if (result !is s_2) return c_2.a_2.b.a(target, result)

            // Return a no-op transition if the result was retrieved from the memory cache.
            if (result.c() == u3.f_2.MEMORY_CACHE) {
                return c_2.a_2.b.a(target, result)
            }

            return CrossfadeTransition(
                target,
                result,
                durationMillis,
                d
            )
        }

        override fun equals(other: Any?) =
            this === other ||
                    other is Factory &&
                    durationMillis == other.durationMillis &&
                    d == other.d

        /**
         * Uses the same two fields as equals, e.g. duration 100 with flag false gives 31 * 100 +
         * 1237 = 4337.
         */
        override fun hashCode() = 31 * durationMillis + d.hashCode()
    }
}
