/*
 * Adapts the current thread's ThreadLocalRandom to Kotlin's Random by extending the stdlib's
 * internal AbstractPlatformRandom, which the file-level suppression lets this code reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Źródło losowości oparte na [ThreadLocalRandom] bieżącego wątku.
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * The instance is looked up on every call and never cached, so each thread draws from its own
     * generator. The value of until is exclusive.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    /**
     * Zwraca instancję [Random] bieżącego wątku.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
