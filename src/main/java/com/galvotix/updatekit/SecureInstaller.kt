package com.galvotix.updatekit

import java.util.concurrent.TimeUnit

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build

import androidx.core.content.FileProvider

import java.io.File

/**
 * Handles APK installation using the best strategy for the current API level.
 *
 * API 34+: PackageInstaller session, committed once the install constraints are met.
 * Below API 34: ACTION_VIEW intent with FileProvider, triggering the system installer.
 */
class SecureInstaller(private val context: Context) {

    /**
     * Installs the APK at [file] on the current device.
     *
     * Selects PackageInstaller (API 34+) or ACTION_VIEW intent (below API 34)
     * based on [InstallStrategy.resolve].
     */
    fun install(file: File) {
        // The when covers every case of the sealed interface, so a new strategy will not compile
        // until it is handled here.
        when (InstallStrategy.resolve()) {
            InstallStrategy.PreApprovalGentleUpdate -> installViaSession(file)
            InstallStrategy.LegacyInstallIntent -> installViaIntent(file)
        }
    }

    // ── API 34+: PackageInstaller session ──

    private fun installViaSession(file: File) {
        val packageInstaller = context.packageManager.packageInstaller
        val sessionParams = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)

        // Each API 34 call is made only behind its own API 34 check.
        if (Build.VERSION.SDK_INT >= 34) {
            sessionParams.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
        }

        val sessionId = packageInstaller.createSession(sessionParams)
        val session = packageInstaller.openSession(sessionId)

        try {
            // The full file length is declared as the write size. Both streams are closed before the
            // commit below.
            session.openWrite("update.apk", 0, file.length()).use { out ->
                file.inputStream().use { input -> input.copyTo(out) }
            }

            val statusPending = createInstallStatusIntent()

            if (Build.VERSION.SDK_INT >= 34) {
                // Only commit while the app is not in the foreground.
                val constraints = PackageInstaller.InstallConstraints.Builder()
                    .setAppNotForegroundRequired()
                    .build()
                // The outcome is not returned here. It reaches InstallStatusReceiver through the
                // status PendingIntent once the system performs the commit.
                packageInstaller.commitSessionAfterInstallConstraintsAreMet(
                    sessionId, statusPending.intentSender, constraints, TimeUnit.DAYS.toMillis(7)
                )
            } else {
                session.commit(statusPending.intentSender)
            }
        } catch (e: Exception) {
            session.abandon()
            throw e
        } finally {
            session.close()
        }
    }

    // ── Below API 34: ACTION_VIEW fallback via FileProvider ──

    private fun installViaIntent(file: File) {
        // The authority must match a FileProvider declared as
        // <packageName>.updatekit.fileprovider, and the file must lie under one of its paths, or
        // getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.updatekit.fileprovider",
            file,
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the system installer open the content URI. NEW_TASK is needed
            // because context may not be an Activity.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    // ── Status callback ──

    private fun createInstallStatusIntent(): PendingIntent {
        val intent = Intent(context, InstallStatusReceiver::class.java)
        // Request code 0 and the same Intent give one shared PendingIntent, refreshed by
        // FLAG_UPDATE_CURRENT. FLAG_MUTABLE lets the installer fill in status extras.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }
}
