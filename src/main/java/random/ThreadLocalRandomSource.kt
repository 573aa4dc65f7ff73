/*
 * Adapts ThreadLocalRandom to Kotlin's Random. Each call fetches ThreadLocalRandom.current() for
 * the calling thread, so this object holds no generator state of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package random

import kotlin.random.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * until is exclusive, and from must be less than until, or ThreadLocalRandom throws
     * IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
    override fun nextLong(from:Long, bound:Long):Long {
        return ThreadLocalRandom.current().nextLong(from, bound)
    }
    /**
     * The getter runs on each access, so it returns the calling thread's generator.
     */
    override val impl: Random get() {
        return ThreadLocalRandom.current()
    }

    override fun nextLong(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(bound)
    }
}
