package rpc.core;

import play.availability.Feature;

/** Features exposed as `Feature`s. */
public final class Features {

  /** The client telemetry `Feature`. */
  public static final Feature clientTelemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);

  /** All `Feature`s of this class. */
  public static final Feature[] features = new Feature[] {clientTelemetryFeature};
}
