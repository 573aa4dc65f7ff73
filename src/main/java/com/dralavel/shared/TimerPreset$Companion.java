/*
 * Returns TimerPreset's serializer, created lazily once and read from its cached delegate.
 */
package com.dralavel.shared;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class TimerPreset$Companion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) TimerPreset.$cachedSerializer$delegate).getValue();
  }
}
