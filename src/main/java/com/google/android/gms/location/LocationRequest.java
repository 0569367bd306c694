package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import java.util.Objects;

import location.internal.TimeFormatter;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * What a location subscription asks for: a priority and an update interval, plus the flags the
 * service side may set (work source, throttling, app-ops level, coarse only, settings ignored,
 * expiration). Build one with {@link Builder}.
 */
public final class LocationRequest extends AbstractSafeParcelable {

  public static final Parcelable.Creator<LocationRequest> CREATOR = new LocationRequestCreator();

  /** Builder for {@link LocationRequest}s; each setter returns the builder. */
  public static final class Builder {
    private int priority;
    private long intervalMillis;
    private WorkSource workSource = null;
    private int throttleBehavior = 0;
    private int appOpsLevel = 0;
    private boolean forceCoarse = false;
    private boolean locationSettingsIgnored = false;
    /** Long.MAX_VALUE means the request never expires. */
    private long expirationMillis = Long.MAX_VALUE;

    public Builder(int priority, long intervalMillis) {
      this.priority = priority;
      this.intervalMillis = intervalMillis;
    }

    /** Starts from a copy of every value of {@code request}. */
    public Builder(LocationRequest request) {
      this.priority = request.priority;
      this.intervalMillis = request.intervalMillis;
      this.workSource = request.workSource;
      this.throttleBehavior = request.throttleBehavior;
      this.appOpsLevel = request.appOpsLevel;
      this.forceCoarse = request.forceCoarse;
      this.locationSettingsIgnored = request.locationSettingsIgnored;
      this.expirationMillis = request.expirationMillis;
    }

    /** Sets the work source the request is charged to; null clears it. */
    public Builder setWorkSource(WorkSource workSource) {
      this.workSource = workSource;
      return this;
    }

    /** Sets the throttle behavior; 1 lets the request bypass throttling. */
    public Builder setThrottleBehavior(int throttleBehavior) {
      this.throttleBehavior = throttleBehavior;
      return this;
    }

    /** Sets the app-ops level; 2 hides the request from app ops. */
    public Builder setAppOpsLevel(int appOpsLevel) {
      this.appOpsLevel = appOpsLevel;
      return this;
    }

    /** Limits the request to coarse locations when true. */
    public Builder setForceCoarse(boolean forceCoarse) {
      this.forceCoarse = forceCoarse;
      return this;
    }

    /** Lets the request run even when the location settings are off, when true. */
    public Builder setLocationSettingsIgnored(boolean locationSettingsIgnored) {
      this.locationSettingsIgnored = locationSettingsIgnored;
      return this;
    }

    /** Sets the expiration; Long.MAX_VALUE means none. */
    public Builder setExpirationMillis(long expirationMillis) {
      this.expirationMillis = expirationMillis;
      return this;
    }

    public LocationRequest build() {
      return new LocationRequest(priority, intervalMillis, workSource, throttleBehavior,
          appOpsLevel, forceCoarse, locationSettingsIgnored, expirationMillis);
    }
  }

  private final int priority;
  private final long intervalMillis;
  private final WorkSource workSource;
  private final int throttleBehavior;
  private final int appOpsLevel;
  private final boolean forceCoarse;
  private final boolean locationSettingsIgnored;
  private final long expirationMillis;

  LocationRequest(int priority, long intervalMillis, WorkSource workSource, int throttleBehavior,
      int appOpsLevel, boolean forceCoarse, boolean locationSettingsIgnored,
      long expirationMillis) {
    this.priority = priority;
    this.intervalMillis = intervalMillis;
    this.workSource = workSource;
    this.throttleBehavior = throttleBehavior;
    this.appOpsLevel = appOpsLevel;
    this.forceCoarse = forceCoarse;
    this.locationSettingsIgnored = locationSettingsIgnored;
    this.expirationMillis = expirationMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LocationRequest)) {
      return false;
    }
    LocationRequest that = (LocationRequest) o;
    return this.priority == that.priority
        && this.intervalMillis == that.intervalMillis
        && Objects.equals(this.workSource, that.workSource)
        && this.throttleBehavior == that.throttleBehavior
        && this.appOpsLevel == that.appOpsLevel
        && this.forceCoarse == that.forceCoarse
        && this.locationSettingsIgnored == that.locationSettingsIgnored
        && this.expirationMillis == that.expirationMillis;
  }

  @Override
  public int hashCode() {
    return Objects.hash(priority, intervalMillis, workSource, throttleBehavior, appOpsLevel,
        forceCoarse, locationSettingsIgnored, expirationMillis);
  }

  @Override
  public String toString() {
    StringBuilder s = new StringBuilder();
    s.append("LocationRequest[priority=").append(priority);
    s.append(", interval=");
    TimeFormatter.appendDuration(intervalMillis, s);
    // Values left at their defaults are not shown.
    if (workSource != null) {
      s.append(", workSource=").append(workSource);
    }
    if (throttleBehavior != 0) {
      s.append(", throttleBehavior=").append(throttleBehavior);
    }
    if (appOpsLevel != 0) {
      s.append(", appOpsLevel=").append(appOpsLevel);
    }
    if (forceCoarse) {
      s.append(", forceCoarse");
    }
    if (locationSettingsIgnored) {
      s.append(", locationSettingsIgnored");
    }
    if (expirationMillis != Long.MAX_VALUE) {
      s.append(", expiration=");
      TimeFormatter.appendDuration(expirationMillis, s);
    }
    s.append(']');
    return s.toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Ids 1 to 8 must match LocationRequestCreator.
    int begin = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, priority);
    SafeParcelWriter.writeLong(parcel, 2, intervalMillis);
    SafeParcelWriter.writeParcelable(parcel, 3, workSource, flags, false);
    SafeParcelWriter.writeInt(parcel, 4, throttleBehavior);
    SafeParcelWriter.writeInt(parcel, 5, appOpsLevel);
    SafeParcelWriter.writeBoolean(parcel, 6, forceCoarse);
    SafeParcelWriter.writeBoolean(parcel, 7, locationSettingsIgnored);
    SafeParcelWriter.writeLong(parcel, 8, expirationMillis);
    SafeParcelWriter.finishObjectHeader(parcel, begin);
  }
}
