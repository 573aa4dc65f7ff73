/*
 * Keeps a string list behind one lock for concurrent adds.
 */
package com.galvotix.xraykit

class AtomicfuVerification {
    private val lock = Any()
    private val items = mutableListOf<String>()

    fun add(item: String) = synchronized(lock) {
        items.add(item)
    }

    fun snapshot(): List<String> = synchronized(lock) {
        // Returns a copy that later adds do not change.
        items.toList()
    }
}
