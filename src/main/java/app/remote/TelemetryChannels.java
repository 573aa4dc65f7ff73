package app.remote;

import W4.Channel;

public abstract class TelemetryChannels {
  public static final Channel clientTelemetry = new Channel("CLIENT_TELEMETRY", 1L);

  /**
   * Lists every channel declared here, so new channels belong in this array as well.
   */
  public static final Channel[] channels = new Channel[] { clientTelemetry };
}
