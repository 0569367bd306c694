/*
 * Reads a ParcelableLocationRequest from a safe parcel. It validates the object header to learn
 * where the object ends, reads fields by id until that point, and hands every value to the
 * constructor, which applies the options.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import app.api.common.FeatureVersion;

import safeparcel.SafeParcelReader;

public final class ParcelableLocationRequestCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        // Array of the given size with all elements null.
        return new ParcelableLocationRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LocationRequest locationRequest = null;
        // Absent fields keep these defaults, which match create: flags false, null tags (work
        // source left as is) and expiration at Long.MAX_VALUE (no change).
        boolean byPassThrottle = false;
        boolean hideFromAppOps = false;
        boolean forceCoarse = false;
        boolean locationSettingsIgnored = false;
        String moduleId = null;
        ArrayList tags = null;
        long expiration = Long.MAX_VALUE;
        // Fields may arrive in any order. A repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int fieldHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    locationRequest = SafeParcelReader.createParcelable(parcel, fieldHeader, LocationRequest.CREATOR);
                    break;
                case 5:
                    tags = SafeParcelReader.createTypedList(parcel, fieldHeader, FeatureVersion.CREATOR);
                    break;
                case 8:
                    byPassThrottle = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 9:
                    hideFromAppOps = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 11:
                    forceCoarse = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 12:
                    locationSettingsIgnored = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 13:
                    moduleId = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 14:
                    expiration = SafeParcelReader.readLong(parcel, fieldHeader);
                    break;
                default:
                    // Any other id is skipped by its declared size, so a parcel carrying extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableLocationRequest(locationRequest, tags, byPassThrottle, hideFromAppOps, forceCoarse, locationSettingsIgnored, moduleId, expiration);
    }
}
