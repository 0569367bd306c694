/*
 * Decodes a LocationSettingsRequest from a safe-parcel Parcel. Field 1 is a typed list of
 * LocationRequest objects, field 2 is the alwaysShow flag and field 3 is the needBle flag. Unknown
 * field ids are skipped. A missing boolean stays false, and a missing list stays null and is
 * passed to the constructor as null.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class LocationRequestBatchCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        boolean alwaysShow = false;
        boolean needBle = false;
        // Stays null, not empty, when field 1 never appears.
        ArrayList locationRequests = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        needBle = SafeParcelReader.readBoolean(in, header);
                    }
                } else {
                    alwaysShow = SafeParcelReader.readBoolean(in, header);
                }
            } else {
                locationRequests = SafeParcelReader.createTypedList(in, header, LocationRequest.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        // The constructor order is list, alwaysShow, needBle. This matches field ids 1, 2 and 3,
        // not the order in which the locals are declared.
        return new LocationSettingsRequest(locationRequests, alwaysShow, needBle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationSettingsRequest[size];
    }
}
