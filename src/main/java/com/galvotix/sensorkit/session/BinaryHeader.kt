/*
 * Holds the fields that BinaryRecordWriter.readHeader decodes from a 16-byte header.
 */
package com.galvotix.sensorkit.session

data class BinaryHeader(val magic: String, val version: Byte, val sampleRateHz: Float, val axisCount: Byte)
