/*
 * Immutable parcelable request for the last known location, holding a maximum age, a granularity,
 * a bypass flag and an optional client identity. Instances come from Builder or from
 * LastLocationRequestCreator reading a Parcel. writeToParcel stores the fields under ids 1, 2, 3
 * and 5, and the creator's switch must use the same ids for a round trip to give back an equal
 * object.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import location.internal.ClientIdentity;
import location.internal.TimeFormatter;

import org.checkerframework.dataflow.qual.Pure;

import app.api.common.ObjectUtils;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class LastLocationRequest
        extends AbstractSafeParcelable {

  /**
   * Android uses this to rebuild instances from a Parcel, and it delegates to
   * LastLocationRequestCreator.
   */
  public static final Parcelable.Creator<LastLocationRequest> CREATOR =
      new LastLocationRequestCreator();

  /** Builder for {@link LastLocationRequest}s. */
  public static final class Builder {

    /**
     * Long.MAX_VALUE is the value toString treats as unset and leaves out.
     */
    private long maxAgeMillis = Long.MAX_VALUE;
    private int granularity = 0;
    /**
     * bypass and impersonation are final constants here, so every request from build() carries
     * false and null.
     */
    private final boolean bypass = false;
    private final ClientIdentity impersonation = null;

    public Builder() {
      super();
    }


    public LastLocationRequest build() {
      return new LastLocationRequest(maxAgeMillis, granularity, bypass, impersonation);
    }
  }

  private final long maxAgeMillis;
  private final int granularity;
  private final boolean bypass;
  private final ClientIdentity impersonation;


  /**
   * Package-private so that only Builder and the creator construct instances; values are stored as
   * given, with no range checks.
   */
  LastLocationRequest(long maxAgeMillis, int granularity, boolean bypass,
      ClientIdentity impersonation) {
    this.maxAgeMillis = maxAgeMillis;
    this.granularity = granularity;
    this.bypass = bypass;
    this.impersonation = impersonation;
  }

  @Pure
  public int getGranularity() {
    return granularity;
  }

  @Pure
  public long getMaxAgeMillis() {
    return maxAgeMillis;
  }


  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LastLocationRequest)) {
      return false;
    }

    LastLocationRequest that = (LastLocationRequest) o;
    return this.maxAgeMillis == that.maxAgeMillis
        && this.granularity == that.granularity
        && this.bypass == that.bypass
        && ObjectUtils.equal(this.impersonation, that.impersonation);
  }

  @Override
  public int hashCode() {
    // Hashes three of the four fields that equals compares; equal objects share those three
    // values, so the hash contract still holds.
    return ObjectUtils.hashCode(maxAgeMillis, granularity, bypass);
  }

  @Override
  public String toString() {
    StringBuilder s = new StringBuilder();
    s.append("LastLocationRequest[");
    // Fields at their default are left out, so a request with all defaults prints as
    // "LastLocationRequest[]".
    if (maxAgeMillis != Long.MAX_VALUE) {
      s.append("maxAge=");
      TimeFormatter.appendDuration(maxAgeMillis, s);
    }
    if (granularity != 0) {
      s.append(", ");
      s.append(GranularityFormatter.format(granularity));
    }
    if (bypass) {
      s.append(", bypass");
    }
    if (impersonation != null) {
      s.append(", impersonation=");
      s.append(impersonation);
    }
    s.append(']');
    return s.toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The returned start position must be handed to finishObjectHeader after all fields are
    // written, so that the object is closed.
    int begin = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeLong(parcel, 1, getMaxAgeMillis());
    SafeParcelWriter.writeInt(parcel, 2, getGranularity());
    SafeParcelWriter.writeBoolean(parcel, 3, bypass);
    SafeParcelWriter.writeParcelable(parcel, 5, impersonation, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, begin);
  }
}
