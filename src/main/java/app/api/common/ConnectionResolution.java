package app.api.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * How a connection is to be resolved: a status code and the intent that resolves it, if any.
 */
public final class ConnectionResolution extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ConnectionResolution> CREATOR =
      new ConnectionResolutionCreator();

  private final int statusCode;
  private final PendingIntent resolution;

  public ConnectionResolution(int statusCode, PendingIntent resolution) {
    this.statusCode = statusCode;
    this.resolution = resolution;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1 and 2 must stay in step with ConnectionResolutionCreator.
    SafeParcelWriter.writeInt(dest, 1, statusCode);
    SafeParcelWriter.writeParcelable(dest, 2, resolution, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
