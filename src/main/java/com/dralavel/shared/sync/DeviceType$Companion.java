package com.dralavel.shared.sync;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import syncserializers.DeviceTypeSerializerHolder;

public final class DeviceType$Companion {
  /**
   * Built on first call; later calls return the same serializer.
   */
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) DeviceTypeSerializerHolder.lazySerializer).getValue();
  }
}
