package app.primitives

/**
 * Growable list of longs. In mode 0 [add] skips values that are already present; other modes append freely.
 */
class LongList {
    @JvmField
    var size = 0

    @JvmField
    var mode: Int

    lateinit var elements: LongArray

    /**
     * Only mode 1 allocates a backing array here, starting at 32 slots. Other modes leave elements
     * unassigned, and marker is not read.
     */
    constructor(mode: Int, marker: Byte) {
        this.mode = mode
        if (mode == 1) {
            this.elements = LongArray(32)
        }
    }

    /**
     * A list built with an explicit capacity always uses mode 1, the mode that appends freely.
     */
    constructor(capacity: Int) {
        this.mode = 1
        this.elements = LongArray(capacity)
    }

    operator fun contains(value: Long): Boolean {
        val count: Int = size
        for (i in 0 until count) {
            if (this.elements.get(i) == value) {
                return true
            }
        }
        return false
    }

    fun get(i: Int): Long {
        return if (i < 0 || i >= size) {
            throw IndexOutOfBoundsException("Invalid index $i, size is $size")
        } else this.elements.get(i)
    }

    fun add(value: Long) {
        val current: LongArray
        if (this.mode == 0) {
            if (!contains(value)) {
                val count: Int = size
                current = this.elements
                if (count >= current.size) {
                    // Grows to at least double the current length. The count + 1 floor makes an
                    // empty array grow too, from 0 to 1 slot.
                    this.elements = current.copyOf(maxOf(count + 1, current.size * 2))
                }
                this.elements[count] = value
                if (count >= size) {
                    size = count + 1
                }
            }
            return
        }
        val currentSize: Int = size
        val array: LongArray = this.elements
        if (currentSize == array.size) {
            // Doubles only when every slot is full, for example 32 to 64.
            this.elements = array.copyOf(currentSize * 2)
        }
        val index: Int = size
        size = index + 1
        this.elements[index] = value
    }

    fun addAll(input: LongArray) {
        val newSize: Int = size + input.size
        val current: LongArray = this.elements
        if (newSize > current.size) {
            // Grows to whichever is larger, double or the exact need. For example, size 30 and
            // capacity 32 plus 40 inputs gives max(64, 70) = 70.
            this.elements = current.copyOf(maxOf(current.size * 2, newSize))
        }
        // Copies every input as is, even in mode 0, so duplicates are not filtered here.
        System.arraycopy(input, 0, this.elements, size, input.size)
        this.size = newSize
    }

    fun remove(value: Long) {
        val count: Int = size
        for (i in 0 until count) {
            if (value == this.elements.get(i)) {
                // Only the first match is removed. Later elements shift left one slot to close the
                // gap.
                for (index in i until size - 1) {
                    this.elements[index] = this.elements[index + 1]
                }
                size--
                return
            }
        }
    }
}
