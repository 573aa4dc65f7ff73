package com.dralavel.shared;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import serializers.SessionTagSerializerHolder;

public final class SessionTag$Companion {
  /**
   * Built on first call; later calls return the same serializer.
   */
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) SessionTagSerializerHolder.lazySerializer).getValue();
  }
}
