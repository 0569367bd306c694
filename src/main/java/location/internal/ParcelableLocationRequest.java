/*
 * Deprecated safe-parcel wrapper that folds older request options into a LocationRequest, built
 * once in the constructor. Only that built request is kept and written, as field 1. equals,
 * hashCode and toString all delegate to it. create applies no options, while
 * ParcelableLocationRequestCreator passes the options it read from a parcel.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import java.util.Iterator;
import java.util.List;

import app.api.common.FeatureVersion;
import app.api.common.ObjectUtils;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

import app.util.WorkSourceUtil;

@Deprecated
public final class ParcelableLocationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableLocationRequest> CREATOR = new ParcelableLocationRequestCreator();
    LocationRequest locationRequest;

    /**
     * Each flag changes the builder only when set. A null tags list leaves the work source as it
     * is; an empty list passes null to builder.setWorkSource.
     */
    ParcelableLocationRequest(LocationRequest locationRequest, List tags, boolean byPassThrottle, boolean hideFromAppOPs, boolean forceCoarse, boolean locationSettingsIgnored, String moduleId, long expiration) {
        // The builder starts from every setting of the given request, so only the options applied
        // below can differ.
        LocationRequest.Builder builder = new LocationRequest.Builder(locationRequest);
        WorkSource workSource = null;
        if (tags != null) {
            if (!tags.isEmpty()) {
                workSource = new WorkSource();
                Iterator iterator = tags.iterator();
                while (iterator.hasNext()) {
                    FeatureVersion tag = (FeatureVersion) iterator.next();
                    // Each entry's version and name are added to the one WorkSource, in list
                    // order.
                    WorkSourceUtil.add(workSource, tag.version, tag.name);
                }
            }
            builder.setWorkSource(workSource);
        }

        if (byPassThrottle) {
            builder.setThrottleBehavior(1);
        }

        if (hideFromAppOPs) {
            builder.setAppOpsLevel(2);
        }

        if (forceCoarse) {
            builder.setForceCoarse(true);
        }

        if (locationSettingsIgnored) {
            builder.setLocationSettingsIgnored(true);
        }

        // Long.MAX_VALUE means keep the source request's expiration. create passes it, so no
        // expiration is set. Any other value, such as 60000, is set through setExpirationMillis.
        if (expiration != Long.MAX_VALUE) {
            builder.setExpirationMillis(expiration);
        }
        
        this.locationRequest = builder.build();
    }

    @Deprecated
    public static ParcelableLocationRequest create(String tag, LocationRequest locationRequest) {
        // With every option off and expiration at Long.MAX_VALUE, the result wraps an unchanged
        // copy of locationRequest.
        return new ParcelableLocationRequest(locationRequest, null, false, false, false, false, null, Long.MAX_VALUE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParcelableLocationRequest)) {
            return false;
        }
        // Two wrappers are equal when their built requests are equal, whatever options produced
        // them.
        return ObjectUtils.equal(this.locationRequest, ((ParcelableLocationRequest) obj).locationRequest);
    }

    @Override
    public final int hashCode() {
        return this.locationRequest.hashCode();
    }

    @Override
    public final String toString() {
        return this.locationRequest.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Only field 1 is written. The options the creator reads (ids 5 and 8 to 14) survive only
        // through their effect on the built request.
        SafeParcelWriter.writeParcelable(parcel, 1, this.locationRequest, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
