/*
 * Builds one DeviceMetadata snapshot from Android system services, Build constants and the default
 * locale and time zone. The typealiases name the collector function type and the screenshot bytes.
 * Lookups that can throw (package info, app label and connectivity) are wrapped in runCatching. If
 * one of them fails, that field gets a fallback value and the rest of the snapshot is still built.
 */
package com.galvotix.xraykit

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import java.util.Locale
import java.util.TimeZone

/** Reads the device metadata attached to a report. */
public typealias MetadataCollector = () -> DeviceMetadata

/** Screenshot bytes (JPEG) attached to a report. */
public typealias ScreenshotData = ByteArray

/**
 * Reads the current device state from the application context that [XrayKitInitializer] keeps.
 * Throws IllegalStateException when the initializer has not run.
 */
public fun collectDeviceMetadata(): DeviceMetadata {
    val context = XrayKitInitializer.context
    val metrics = context.resources.displayMetrics
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // getMemoryInfo fills the passed object in place, and also returns that same filled object.
    val memory = ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }
    val battery = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    @Suppress("DEPRECATION")
    val appVersion = runCatching {
        // A null versionName becomes "", and a failed package lookup also gives "".
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }.getOrDefault("")
    val label = runCatching { context.applicationInfo.loadLabel(context.packageManager).toString() }.getOrNull()
    return DeviceMetadata(
        platform = "Android",
        osVersion = Build.VERSION.RELEASE.orEmpty(),
        deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
        appVersion = appVersion,
        locale = Locale.getDefault().toLanguageTag(),
        timezone = TimeZone.getDefault().id,
        screenDensity = metrics.density,
        screenResolution = "${metrics.widthPixels}x${metrics.heightPixels}",
        freeMemoryMb = memory.availMem / BYTES_PER_MB,
        totalMemoryMb = memory.totalMem / BYTES_PER_MB,
        batteryPct = battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).coerceIn(0, 100),
        isCharging = battery.isCharging,
        networkType = networkType(context),
        appName = resolveAppName(null, label, Application.getProcessName()),
    )
}

/**
 * Integer division truncates. For example, 1610612736 available bytes report 1536, and anything
 * under 1 MiB reports 0.
 */
private const val BYTES_PER_MB = 1024L * 1024L

private fun networkType(context: Context): String = runCatching {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
    // Branches are checked in this order, so a network with both Wi-Fi and cellular transports
    // reports "wifi". No active network gives null capabilities and "none", and a thrown error
    // gives "unknown".
    when {
        capabilities == null -> "none"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
        else -> "other"
    }
}.getOrDefault("unknown")
