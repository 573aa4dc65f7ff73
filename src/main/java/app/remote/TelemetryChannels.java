/*
 * Defines a client-telemetry Feature at version 1 and a one-element array holding it.
 */
package app.remote;

import com.google.android.gms.common.Feature;

public abstract class TelemetryChannels {
  public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);

  public static final Feature[] channels = new Feature[] { clientTelemetry };
}
