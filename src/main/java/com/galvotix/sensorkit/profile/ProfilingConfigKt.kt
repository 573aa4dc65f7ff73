/*
 * Builds store keys from a version constant and the fingerprint's hash key.
 */
@file:JvmName("ProfilingConfigKt")

package com.galvotix.sensorkit.profile

const val PROFILE_STORE_KEY_VERSION = 2

fun profileStoreKey(fingerprint: DeviceFingerprint): String =
    "sensor_profile_v${PROFILE_STORE_KEY_VERSION}_${fingerprint.hashKey()}"
