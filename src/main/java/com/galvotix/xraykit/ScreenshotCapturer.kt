/*
 * Captures the foreground activity's whole window as JPEG bytes. capture finds the current
 * activity, copies its root view into a bitmap, compresses it at quality 70 and then recycles the
 * bitmap. On Android O and later the pixels come from PixelCopy, whose callback runs on the main
 * looper; older versions draw the view onto a Canvas on the main dispatcher. Failures surface as
 * ScreenshotException.
 */
package com.galvotix.xraykit

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal object ScreenshotCapturer {

    private const val JPEG_QUALITY = 70

    /**
     * Throws ScreenshotException when no activity is in the foreground or the pixel copy reports a
     * failure.
     */
    suspend fun capture(): ByteArray {
        val activity = CurrentActivityProvider.current
            ?: throw ScreenshotException("No foreground activity available")
        val window = activity.window

        val decorView = window.decorView.rootView

        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            captureWithPixelCopy(window, decorView.width, decorView.height)
        } else {
            captureWithCanvas(decorView)
        }

        // The finally recycles the bitmap even if compression throws, so its pixel memory is
        // released on every path.
        try {
            return bitmapToJpeg(bitmap)
        } finally {
            bitmap.recycle()
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private suspend fun captureWithPixelCopy(
        window: Window,
        width: Int,
        height: Int,
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        return suspendCancellableCoroutine { cont ->
            PixelCopy.request(
                window,
                bitmap,
                PixelCopy.OnPixelCopyFinishedListener { result ->
                    if (result == PixelCopy.SUCCESS) {
                        cont.resume(bitmap)
                    } else {
                        // On failure the bitmap never reaches the caller, so it is recycled here
                        // before resuming with the exception.
                        bitmap.recycle()
                        cont.resumeWithException(
                            ScreenshotException("PixelCopy failed with result code $result")
                        )
                    }
                },
                Handler(Looper.getMainLooper()),
            )
        }
    }

    /**
     * Drawing walks the view hierarchy, so it runs on the main dispatcher.
     */
    private suspend fun captureWithCanvas(view: View): Bitmap = withContext(Dispatchers.Main) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        bitmap
    }

    private fun bitmapToJpeg(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)
        return stream.toByteArray()
    }
}
