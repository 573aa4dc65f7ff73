package com.galvotix.sensorkit.profile

import kotlinx.serialization.Serializable

/** What the device library actually delivers / what the hardware reports. */
@Serializable
public data class CapabilityAuditPayload(
  val device: String,
  val clockBasis: ClockBasisReport,
  val maxRate: MaxRateReport,
  val hardware: List<SensorHardwareSpec>,
)
