/*
 * Returns DriftDirection's serializer, built lazily on first request and cached in its
 * lazySerializer holder.
 */
package com.dralavel.app.device;

import app.calibration.DriftDirection;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class CalibrationDriftDirection$Companion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) DriftDirection.lazySerializer).getValue();
  }
}
