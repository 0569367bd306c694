package app.api.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import play.availability.Feature;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * What the broker tells about a connection it made: the service's parameters, the features the
 * service offers and the connection's settings.
 */
public final class ConnectionInfo extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ConnectionInfoCreator();

  private final Bundle params;
  private final Feature[] features;
  private final ConnectionConfig config;

  public ConnectionInfo(Bundle params, Feature[] features, ConnectionConfig config) {
    this.params = params;
    this.features = features;
    this.config = config;
  }

  public Bundle getParams() {
    return params;
  }

  public Feature[] getFeatures() {
    return features;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1 to 3 must stay in step with ConnectionInfoCreator.
    SafeParcelWriter.writeBundle(dest, 1, params, false);
    SafeParcelWriter.writeTypedArray(dest, 2, features, flags, false);
    SafeParcelWriter.writeParcelable(dest, 3, config, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
