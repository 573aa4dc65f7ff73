/*
 * Saves exports to Downloads/DralaVel by one of two routes. One writes a file at the public path
 * and returns a FileProvider content URI. The other inserts a MediaStore Downloads entry and
 * streams into it, returning null when no entry could be made. The constructor creates a
 * notification channel on Android O and later, before any notification can be posted.
 * showExportNotification takes a URI from either route and posts a notification that opens it when
 * tapped.
 */
package app.export

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import app.notification.NotificationChannels
import co.touchlab.kermit.Severity
import co.touchlab.kermit.Logger
import java.io.File

/**
 * Exports text, CSV and video files to the public Downloads directory and shows a notification
 * that opens the exported video.
 */
class VideoExporter(private val context: Context) {
    val logger = Logger(Logger.config, "VideoExporter")

    init {
        // Channels exist only from O onward, and a notification posted to a channel that was never
        // created is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannels.createChannel()
            NotificationChannels.registerChannel(channel)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }
    }

    // ── Text export ──────────────────────────────────────────────────────────

    fun saveTextToDownloads(content: String, fileName: String): Uri {
        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val dralaVelDir = File(downloadsDir, APP_FOLDER)
        dralaVelDir.mkdirs()

        val exportFile = File(dralaVelDir, fileName)
        // writeText replaces any file of the same name and encodes the text as UTF-8.
        exportFile.writeText(content)

        // The file comes back as a content URI under the packageName.fileprovider authority, not
        // as a file path.
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            exportFile
        )
    }

    fun saveCsvToMediaStore(content: String, fileName: String): Uri? {
        val contentValues =
            ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, "text/csv")
                // The subfolder is set only on Q and later, where RELATIVE_PATH exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(
                        MediaStore.Downloads.RELATIVE_PATH,
                        "${Environment.DIRECTORY_DOWNLOADS}/$APP_FOLDER"
                    )
                }
            }

        val contentResolver = context.contentResolver
        // insert yields null when the entry can't be made, and the method then returns null
        // without writing.
        val uri =
            contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

        uri?.let {
            // The content is written as UTF-8 bytes, and use closes the stream even if the write
            // throws.
            contentResolver.openOutputStream(it)?.use { out ->
                out.write(content.toByteArray(Charsets.UTF_8))
            }
        }

        return uri
    }

    // ── Video export ─────────────────────────────────────────────────────────

    fun copyFileToDownloads(sourceFile: File, fileName: String): Uri {
        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val dralaVelDir = File(downloadsDir, APP_FOLDER)
        dralaVelDir.mkdirs()

        val exportFile = File(dralaVelDir, fileName)
        // overwrite = true replaces an earlier export of the same name, and a missing source
        // throws.
        sourceFile.copyTo(exportFile, overwrite = true)

        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            exportFile
        )
    }

    fun copyVideoToMediaStore(sourceFile: File, fileName: String): Uri? {
        val contentValues =
            ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, "video/mp4")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(
                        MediaStore.Downloads.RELATIVE_PATH,
                        "${Environment.DIRECTORY_DOWNLOADS}/$APP_FOLDER"
                    )
                }
            }

        val contentResolver = context.contentResolver
        val uri =
            contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

        uri?.let {
            try {
                // copied holds the byte count and is null only when no output stream could be
                // opened.
                val copied =
                    contentResolver.openOutputStream(it)?.use { out ->
                        sourceFile.inputStream().use { input -> input.copyTo(out) }
                    }
                // The empty entry is deleted so a failed copy leaves nothing in Downloads.
                if (copied == null) {
                    contentResolver.delete(it, null, null)
                    return null
                }
            } catch (e: Exception) {
                // On any copy error the partial entry is removed before the exception passes on to
                // the caller.
                contentResolver.delete(it, null, null)
                throw e
            }
        }

        return uri
    }

    // ── Notification ─────────────────────────────────────────────────────────

    fun showExportNotification(fileName: String, uri: Uri) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Intent to open the exported video
        val openIntent =
            Intent(Intent.ACTION_VIEW).apply {
                // The MIME type lets the system pick a video player, and the read grant lets that
                // app open the URI.
                setDataAndType(uri, "video/mp4")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        // A mutability flag is required on Android 12 and later; intents with different URIs
        // remain distinct PendingIntents even though all use request code 0.
        val openPendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                openIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        val builder =
            NotificationCompat.Builder(context, CHANNEL_ID_VIDEO_EXPORT)
                .setSmallIcon(android.R.drawable.ic_menu_save)
                .setContentTitle("Video Exported")
                .setContentText("Saved to Downloads/$APP_FOLDER/$fileName")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(openPendingIntent)
                .setAutoCancel(true)

        // Ids run from 2000 to 2999: an export at a time ending in 437 ms gets 2437, and two
        // exports with equal remainders share an id, so the later notification replaces the
        // earlier one.
        notificationManager.notify(
            EXPORT_NOTIFICATION_BASE + (System.currentTimeMillis() % 1000).toInt(),
            builder.build()
        )

        // The severity check skips building the message when Info is filtered out.
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, logger.tag, null, "Export notification shown for: $fileName")
        }
    }

    companion object {
        /**
         * The folder name is shared by both save routes and the notification text.
         */
        private const val APP_FOLDER = "DralaVel"
        private const val CHANNEL_ID_VIDEO_EXPORT = "video_export"
        private const val EXPORT_NOTIFICATION_BASE = 2000
    }

}
