package com.galvotix.updatekit

import kotlinx.serialization.json.Json

import android.content.Context
import android.os.Build

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

import java.io.File

/**
 * Public, singleton-style API for UpdateKit integration.
 *
 * Integration:
 * ```
 * // In Application.onCreate():
 * UpdateKit.init(context, BuildConfig.APPCAST_URL)
 * ```
 *
 * Policy: Play Store installations silently disable UpdateKit.
 */
object UpdateKit {

    /**
     * These fields are set only by init. A later init on a Play install leaves earlier components
     * in place, and enabled keeps them unused.
     */
    private var checker: UpdateChecker? = null
    private var downloader: ApkDownloader? = null
    private var installer: SecureInstaller? = null
    private var enabled: Boolean = false

    /**
     * Initializes the kit with the application [context] and the appcast URL.
     *
     * Call this from [android.app.Application.onCreate]. If the app was installed via
     * Google Play, UpdateKit silently disables itself and all subsequent calls are
     * no-ops. Otherwise it wires up the HTTP client, downloader, installer, and
     * the update checker against [appcastUrl].
     */
    fun init(context: Context, appcastUrl: String) {
        // Checked first, so Play installs never build HTTP clients or read the version code.
        if (isInstalledViaPlayStore(context)) {
            enabled = false
            return
        }
        enabled = true
        checker = buildChecker(
            appcastUrl = appcastUrl,
            installedVersionCode = getInstalledVersionCode(context),
            httpClient = appcastHttpClient(),
        )
        // The download client sets connect and socket timeouts but no request timeout. A large APK
        // may take any total time as long as data keeps arriving within 30 s.
        downloader = ApkDownloader(
            httpClient = HttpClient {
                install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
                install(HttpTimeout) {
                    connectTimeoutMillis = DOWNLOAD_CONNECT_TIMEOUT_MS
                    socketTimeoutMillis = DOWNLOAD_SOCKET_TIMEOUT_MS
                }
            },
            cacheDir = context.cacheDir,
        )
        installer = SecureInstaller(context)
    }

    /**
     * Returns true when UpdateKit was initialized and enabled (i.e. the app was not
     * installed via Google Play).
     */
    fun isEnabled(): Boolean = enabled

    /**
     * Performs an async check against the appcast endpoint.
     * Returns an [UpdateCheckResult] when the install is not up to date;
     * returns null when the version is current or when the kit is disabled.
     */
    suspend fun checkForUpdate(): UpdateCheckResult? {
        if (!enabled) return null
        // Also returns null when checker was never assigned.
        return checker?.check()
    }

    /**
     * Downloads the APK described by [appcast], verifies its SHA-256, and triggers installation.
     *
     * Returns true when the download succeeds. Returns false if the download yields no file.
     * No-op (returns false) when the kit is disabled or uninitialized.
     */
    suspend fun downloadAndInstall(appcast: Appcast): Boolean {
        if (!enabled) return false
        val dl = downloader ?: return false
        // True means an install was requested, not that it finished. The session path reports its
        // result asynchronously.
        val file = dl.download(appcast.downloadUrl, appcast.sha256) ?: return false
        installer?.install(file)
        return true
    }

    // ── Application version information ──

    @Suppress("DEPRECATION") // versionCode is used below API 28
    private fun getInstalledVersionCode(context: Context): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // longVersionCode keeps versionCodeMajor in its upper 32 bits. toInt keeps only the
            // low 32, which is the plain versionCode.
            info.longVersionCode.toInt()
        } else {
            info.versionCode
        }
    }

    /**
     * Any exception counts as not installed from Play, so the kit stays enabled.
     */
    private fun isInstalledViaPlayStore(context: Context): Boolean =
        try {
            val packageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
            // A null installer name compares false and also leaves the kit enabled.
            packageName == "com.android.vending"
        } catch (_: Exception) {
            false
        }

    // ── HTTP client factories ──

    internal fun buildChecker(
        appcastUrl: String,
        installedVersionCode: Int,
        httpClient: HttpClient,
    ): UpdateChecker = UpdateChecker(
        appcastClient = AppcastClient(appcastUrl, httpClient),
        installedVersionCode = installedVersionCode,
    )

    /**
     * Unlike the download client, this client caps the whole request at 30 s.
     */
    internal fun appcastHttpClient(): HttpClient = HttpClient {
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        install(HttpTimeout) {
            requestTimeoutMillis = APPCAST_REQUEST_TIMEOUT_MS
            connectTimeoutMillis = APPCAST_CONNECT_TIMEOUT_MS
            socketTimeoutMillis = APPCAST_SOCKET_TIMEOUT_MS
        }
    }

    // ── Timeout constants ──

    private const val APPCAST_REQUEST_TIMEOUT_MS = 30_000L
    private const val APPCAST_CONNECT_TIMEOUT_MS = 15_000L
    private const val APPCAST_SOCKET_TIMEOUT_MS = 30_000L
    private const val DOWNLOAD_CONNECT_TIMEOUT_MS = 15_000L
    private const val DOWNLOAD_SOCKET_TIMEOUT_MS = 30_000L
}
