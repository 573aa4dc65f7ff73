package com.dralavel.shared;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import serializers.TimerPresetSerializerHolder;

public final class TimerPreset$Companion {
  /**
   * Built on first call; later calls return the same serializer.
   */
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) TimerPresetSerializerHolder.lazySerializer).getValue();
  }
}
