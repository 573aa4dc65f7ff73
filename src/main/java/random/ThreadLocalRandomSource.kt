package random

import e7.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {
    /**
     * from is inclusive and until exclusive; ThreadLocalRandom throws IllegalArgumentException
     * unless from < until.
     */
    override fun e(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
    override fun h(bound:Long):Long {
        return ThreadLocalRandom.current().nextLong(0L, bound)
    }
    override fun i(): Random {
        return ThreadLocalRandom.current()
    }

    override fun g(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(bound)
    }
}
