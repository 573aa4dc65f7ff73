/*
 * Carries a byte array through kotlinx.serialization as one Base64 string: serialize encodes the
 * bytes with the standard alphabet and deserialize decodes that text back into bytes.
 */
package com.galvotix.xraykit

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalEncodingApi::class)
object ByteArrayBase64Serializer : KSerializer<ByteArray> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ByteArrayBase64", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: ByteArray) =
        encoder.encodeString(Base64.Default.encode(value))
    /**
     * Text that is not valid Base64 makes decode throw an IllegalArgumentException, so one corrupt
     * field fails the whole decode.
     */
    override fun deserialize(decoder: Decoder): ByteArray =
        Base64.Default.decode(decoder.decodeString())
}
