@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.util

import androidx.compose.runtime.collection.ScatterSetWrapper

/**
 * Yields the value of every occupied slot (control byte below 0x80) of [table]'s set,
 * reading the control bytes one group of eight at a time.
 */
class ByteScanCoroutine(
    @JvmField val table: ScatterSetWrapper<*>,
) {

    suspend fun SequenceScope<Any?>.collect() {
        val set = table.set
        val values = set.elements
        val keysArr = set.metadata
        // Scans words 0 through size-2, so the array's final word is never read, and the last
        // scanned word contributes only seven bytes.
        val lastIdx = keysArr.size - 2
        if (lastIdx < 0) return

        for (w in 0..lastIdx) {
            val word = keysArr[w]
            // Skip groups without any occupied slot.
            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) == -0x7f7f7f7f7f7f7f80L) continue

            val limit = if (w == lastIdx) 7 else 8
            var current = word
            for (b in 0 until limit) {
                // Bytes are taken low byte first, so byte b of word w is slot w*8+b, e.g. word 2,
                // byte 3 is slot 19.
                val byteValue = current and 0xffL
                if (byteValue < 0x80L) {
                    val idx = (w shl 3) + b
                    yield(values[idx])
                }
                current = current shr 8
            }
        }
    }
}
