/*
 * Keeps elements in a growable array whose first size slots are in use, and offers list-style
 * inserts, removals and searches. Each insert checks capacity and calls grow when needed, then
 * shifts the tail with System.arraycopy. Removals and clear null out the freed slots, so no
 * references are kept past size.
 */
package app.util

import java.util.RandomAccess

class ObjectArrayList(
    var elements: Array<Any?>,
) : RandomAccess {
    var size: Int = 0
    var asListView: ColorScheme? = null

    // ---- Core mutations ----

    fun insertAt(index: Int, value: Any?) {
        val minCapacity = size + 1
        if (elements.size < minCapacity) grow(minCapacity)
        val e = elements
        // Shifting the size - index trailing elements right opens a gap; for example, [a,b,c] with
        // insertAt(1, x) becomes [a,x,b,c]. The index must lie in 0..size.
        if (index != size) { System.arraycopy(e, index, e, index + 1, size - index) }
        e[index] = value
        size++
    }

    fun addLast(value: Any?) {
        val minCapacity = size + 1
        if (elements.size < minCapacity) grow(minCapacity)
        elements[size++] = value
    }

    fun insertAllFromList(index: Int, other: ObjectArrayList) {
        val addCount = other.size
        if (addCount == 0) return
        val minCapacity = size + addCount
        if (elements.size < minCapacity) grow(minCapacity)
        val e = elements
        if (index != size) { System.arraycopy(e, index, e, index + addCount, size - index) }
        // Only the first addCount slots of the other list's array are copied, which are exactly
        // its live elements.
        System.arraycopy(other.elements, 0, e, index, addCount)
        size += addCount
    }

    fun insertAllFromCollectionList(index: Int, elements2: List<Any?>) {
        if (elements2.isEmpty()) return
        val addCount = elements2.size
        val minCapacity = size + addCount
        if (elements.size < minCapacity) grow(minCapacity)
        val e = elements
        if (index != size) { System.arraycopy(e, index, e, index + addCount, size - index) }
        for (j in 0 until elements2.size) e[index + j] = elements2[j]
        size += addCount
    }

    /**
     * Returns false and changes nothing for an empty collection. The collection must iterate
     * exactly size items, because that many slots are reserved.
     */
    fun insertAllFromCollection(index: Int, elements2: Collection<Any?>): Boolean {
        if (elements2.isEmpty()) return false
        val addCount = elements2.size
        val minCapacity = size + addCount
        if (elements.size < minCapacity) grow(minCapacity)
        val e = elements
        if (index != size) { System.arraycopy(e, index, e, index + addCount, size - index) }
        for ((i, item) in elements2.withIndex()) e[index + i] = item
        size += addCount
        return true
    }

    // ---- List-like operations ----

    fun asList(): List<Any?> {
        // Builds the list view once and returns that same instance on every later call.
        return asListView ?: ColorScheme(this).also { asListView = it }
    }

    fun clear() {
        val e = elements
        for (i in 0 until size) e[i] = null
        size = 0
    }

    fun contains(value: Any?): Boolean {
        for (i in 0 until size) {
            if (elements[i] == value) return true
        }
        return false
    }

    fun indexOf(value: Any?): Int {
        for (i in 0 until size) {
            if (value == elements[i]) return i
        }
        return -1
    }

    /**
     * Only the first element equal to value is removed.
     */
    fun remove(value: Any?): Boolean {
        val i = indexOf(value)
        if (i >= 0) {
            removeAt(i)
            return true
        }
        return false
    }

    fun removeAt(index: Int): Any? {
        val e = elements
        val oldValue = e[index]
        if (index != size - 1) { System.arraycopy(e, index + 1, e, index, size - index - 1) }
        size--
        e[size] = null
        return oldValue
    }

    /**
     * Elements from toIndex onward slide down to fromIndex; for example, [a,b,c,d,e] with 1 and 3
     * becomes [a,d,e], and slots 3 and 4 are nulled.
     */
    fun removeRange(fromIndex: Int, toIndex: Int) {
        if (toIndex <= fromIndex) return
        if (toIndex < size) { System.arraycopy(elements, toIndex, elements, fromIndex, size - toIndex) }
        val n = size - (toIndex - fromIndex)
        for (i in n..<size) { elements[i] = null }
        size = n
    }

    fun grow(minCapacity: Int) {
        val old = elements
        val oldCap = old.size
        // Capacity at least doubles, for example from 4 to 8 when 5 slots are needed, but goes
        // straight to minCapacity for a large batch or an empty array.
        val newCap = maxOf(minCapacity, oldCap * 2)
        val newArr = arrayOfNulls<Any?>(newCap)
        System.arraycopy(old, 0, newArr, 0, oldCap)
        elements = newArr
    }
}
