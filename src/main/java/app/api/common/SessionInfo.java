package app.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Record of one session with a service: its key, the status codes it ended with, when it started
 * and ended, who started it, the service id and its duration (-1 when unknown).
 */
public final class SessionInfo extends AbstractSafeParcelable {

  public static final Parcelable.Creator<SessionInfo> CREATOR = new SessionInfoCreator();

  private final int key;
  private final int statusCode;
  private final int connectionStatusCode;
  private final long startTimeMillis;
  private final long endTimeMillis;
  private final String module;
  private final String entryPoint;
  private final int serviceId;
  private final int durationMillis;

  public SessionInfo(
      int key,
      int statusCode,
      int connectionStatusCode,
      long startTimeMillis,
      long endTimeMillis,
      String module,
      String entryPoint,
      int serviceId,
      int durationMillis) {
    this.key = key;
    this.statusCode = statusCode;
    this.connectionStatusCode = connectionStatusCode;
    this.startTimeMillis = startTimeMillis;
    this.endTimeMillis = endTimeMillis;
    this.module = module;
    this.entryPoint = entryPoint;
    this.serviceId = serviceId;
    this.durationMillis = durationMillis;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1 to 9 must stay in step with SessionInfoCreator.
    SafeParcelWriter.writeInt(dest, 1, key);
    SafeParcelWriter.writeInt(dest, 2, statusCode);
    SafeParcelWriter.writeInt(dest, 3, connectionStatusCode);
    SafeParcelWriter.writeLong(dest, 4, startTimeMillis);
    SafeParcelWriter.writeLong(dest, 5, endTimeMillis);
    SafeParcelWriter.writeString(dest, 6, module, false);
    SafeParcelWriter.writeString(dest, 7, entryPoint, false);
    SafeParcelWriter.writeInt(dest, 8, serviceId);
    SafeParcelWriter.writeInt(dest, 9, durationMillis);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
