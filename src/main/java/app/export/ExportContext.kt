/*
 * Shares image bytes: it writes them to the cache exports folder, exposes the file through
 * FileProvider and opens the system chooser, and any failure comes back as ErrorResult2.
 */
package app.export

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class ExportContext(val context: Context) {
    suspend fun shareImage(
        filename: String,
        bytes: ByteArray,
    ): ActiveRecording.IgnoredReturnValue = withContext(Dispatchers.IO) {
        // File and intent work runs on the IO dispatcher, and any exception becomes an
        // ErrorResult2 holding its message or a fallback text.
        try {
            val exportDir = File(context.cacheDir, "exports")
            exportDir.mkdirs()
            // A repeated filename overwrites the earlier file.
            val file = File(exportDir, filename)
            FileOutputStream(file).use { it.write(bytes) }
            val uri: Uri =
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file,
                )

            val intent =
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // NEW_TASK is needed to start an activity from a non-Activity context, and the
                    // read grant lets the chosen app open the URI.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            context.startActivity(Intent.createChooser(intent, null).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            ActiveRecording.IGNORED_RETURN_VALUE
        } catch (e: Exception) {
            ErrorResult2(e.message ?: "Failed to share image")
        }
    }
}
