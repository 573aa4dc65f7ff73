/*
 * Returns ConnectionState's serializer, built lazily on first use and read from its cached
 * delegate.
 */
package com.dralavel.shared.sync;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class ConnectionState$Companion {
  public final KSerializer serializer() {
    return (KSerializer) ((Lazy) ConnectionState.$cachedSerializer$delegate).getValue();
  }
}
