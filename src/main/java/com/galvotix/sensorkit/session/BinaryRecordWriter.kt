/*
 * Encodes and decodes a fixed-layout, big-endian binary session format made of one 16-byte header
 * followed by 32-byte records, each holding a timestamp and six motion floats. writeHeader and
 * writeRecord each return a standalone array, and callers join them in that order; readHeader and
 * readRecord parse the same bytes back into BinaryHeader and BinaryRecord. The private put and get
 * helpers do all the byte ordering by hand, most significant byte first, so the offsets used for
 * writing and reading must match exactly. Reading checks only the array length and returns magic,
 * version and axis count as found.
 */
package com.galvotix.sensorkit.session

import com.galvotix.sensorkit.motion.FusedMotionData

object BinaryRecordWriter {
    /**
     * These four ASCII character bytes open every header at offsets 0..3.
     */
    private val MAGIC = byteArrayOf('S'.code.toByte(), 'N'.code.toByte(), 'S'.code.toByte(), 'R'.code.toByte())
    const val VERSION: Byte = 2
    private const val AXIS_COUNT: Byte = 6
    /**
     * Only 10 bytes are used: 4 for magic, 1 for version, 4 for the rate and 1 for the axis count.
     * Bytes 10..15 stay zero because a new ByteArray starts zero-filled.
     */
    const val HEADER_SIZE: Int = 16
    /**
     * The 8-byte timestamp plus six 4-byte floats fill exactly 32 bytes, with no padding.
     */
    const val RECORD_SIZE: Int = 32

    // Header layout: magic (4 bytes), version (1), sample rate as big-endian float (4), axis count (1), padding.
    fun writeHeader(sampleRateHz: Float): ByteArray {
        val bytes = ByteArray(HEADER_SIZE)
        MAGIC.copyInto(bytes, 0)
        bytes[4] = VERSION
        putFloat(bytes, 5, sampleRateHz)
        bytes[9] = AXIS_COUNT
        return bytes
    }

    /**
     * The timestamp sits at 0..7, linear X/Y/Z at 8, 12 and 16, and gravity X/Y/Z at 20, 24 and
     * 28. readRecord reads the same offsets, so a change here must be mirrored there.
     */
    fun writeRecord(timestampMs: Long, data: FusedMotionData): ByteArray {
        val bytes = ByteArray(RECORD_SIZE)
        putLong(bytes, 0, timestampMs)
        putFloat(bytes, 8, data.linearX)
        putFloat(bytes, 12, data.linearY)
        putFloat(bytes, 16, data.linearZ)
        putFloat(bytes, 20, data.gravityX)
        putFloat(bytes, 24, data.gravityY)
        putFloat(bytes, 28, data.gravityZ)
        return bytes
    }

    fun readHeader(bytes: ByteArray): BinaryHeader {
        require(bytes.size >= HEADER_SIZE) { "Header requires $HEADER_SIZE bytes, got ${bytes.size}" }
        // Each magic byte becomes a char by its numeric value; a byte above 0x7F sign-extends and
        // so gives a large char code.
        return BinaryHeader(
            magic = String(bytes.copyOfRange(0, 4).map { it.toInt().toChar() }.toCharArray()),
            version = bytes[4],
            sampleRateHz = getFloat(bytes, 5),
            axisCount = bytes[9],
        )
    }

    fun readRecord(bytes: ByteArray, offset: Int = 0): BinaryRecord {
        // The offset lets a caller walk a joined buffer, for example the second record after a
        // header starts at 16 + 32 = 48.
        require(bytes.size >= offset + RECORD_SIZE) { "Need $RECORD_SIZE bytes at offset $offset" }
        return BinaryRecord(
            timestampMs = getLong(bytes, offset),
            linearX = getFloat(bytes, offset + 8),
            linearY = getFloat(bytes, offset + 12),
            linearZ = getFloat(bytes, offset + 16),
            gravityX = getFloat(bytes, offset + 20),
            gravityY = getFloat(bytes, offset + 24),
            gravityZ = getFloat(bytes, offset + 28),
        )
    }

    private fun putFloat(arr: ByteArray, offset: Int, value: Float) {
        // Raw bits keep the exact IEEE 754 pattern, including NaN payloads, so getFloat's fromBits
        // restores the identical value.
        val bits = value.toRawBits()
        // shr is arithmetic, but toByte keeps only the low 8 bits, so the sign fill never reaches
        // the output.
        arr[offset] = (bits shr 24).toByte()
        arr[offset + 1] = (bits shr 16).toByte()
        arr[offset + 2] = (bits shr 8).toByte()
        arr[offset + 3] = bits.toByte()
    }

    private fun getFloat(arr: ByteArray, offset: Int): Float {
        // Masking with 0xFF undoes the sign extension of Byte.toInt. Without it, a byte 0x80 would
        // become 0xFFFFFF80 and overwrite the higher bytes in the OR.
        val bits = ((arr[offset].toInt() and 0xFF) shl 24) or
            ((arr[offset + 1].toInt() and 0xFF) shl 16) or
            ((arr[offset + 2].toInt() and 0xFF) shl 8) or
            (arr[offset + 3].toInt() and 0xFF)
        return Float.fromBits(bits)
    }

    private fun putLong(arr: ByteArray, offset: Int, value: Long) {
        // For example, 1000L is written as 00 00 00 00 00 00 03 E8.
        arr[offset] = (value shr 56).toByte()
        arr[offset + 1] = (value shr 48).toByte()
        arr[offset + 2] = (value shr 40).toByte()
        arr[offset + 3] = (value shr 32).toByte()
        arr[offset + 4] = (value shr 24).toByte()
        arr[offset + 5] = (value shr 16).toByte()
        arr[offset + 6] = (value shr 8).toByte()
        arr[offset + 7] = value.toByte()
    }

    private fun getLong(arr: ByteArray, offset: Int): Long {
        // The same 0xFF mask is needed on every byte before shifting, so negative bytes do not
        // spread ones into the upper bits.
        return ((arr[offset].toLong() and 0xFF) shl 56) or
            ((arr[offset + 1].toLong() and 0xFF) shl 48) or
            ((arr[offset + 2].toLong() and 0xFF) shl 40) or
            ((arr[offset + 3].toLong() and 0xFF) shl 32) or
            ((arr[offset + 4].toLong() and 0xFF) shl 24) or
            ((arr[offset + 5].toLong() and 0xFF) shl 16) or
            ((arr[offset + 6].toLong() and 0xFF) shl 8) or
            (arr[offset + 7].toLong() and 0xFF)
    }
}
