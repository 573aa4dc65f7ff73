/*
 * Returns DeviceType's serializer, created lazily once and read from its cached delegate.
 */
package com.dralavel.shared.sync;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class DeviceType$Companion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) DeviceType.$cachedSerializer$delegate).getValue();
  }
}
