package com.galvotix.updatekit

import kotlinx.serialization.Serializable

/**
 * The appcast descriptor served as JSON at the appcast URL: the newest build, the oldest build
 * still allowed to run, and where the newest APK is downloaded from with its SHA-256 (lowercase
 * hex).
 */
@Serializable
data class Appcast(
    val latestVersionCode: Int,
    val minVersionCode: Int,
    val forceUpdate: Boolean,
    val downloadUrl: String,
    val sha256: String,
)
