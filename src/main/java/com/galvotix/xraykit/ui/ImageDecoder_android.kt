/*
 * Decodes the whole byte array as an encoded image with Android's BitmapFactory and wraps the
 * result as a Compose ImageBitmap.
 */
package com.galvotix.xraykit.ui

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun ByteArray.decodeToImageBitmap(): ImageBitmap {
    val bitmap = BitmapFactory.decodeByteArray(this, 0, this.size)
    return bitmap.asImageBitmap()
}
