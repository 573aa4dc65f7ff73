package com.galvotix.sensorkit.core

/**
 * Recoil metrics: velocity, energy and impulse.
 */
data class RecoilMetrics(
    val recoilVelocityFps: Float,      // Recoil velocity in ft/s
    val recoilEnergyFtLbs: Float,      // Recoil energy in ft·lbf
    val recoilImpulseLbfSec: Float     // Recoil impulse in lbf·s
)
