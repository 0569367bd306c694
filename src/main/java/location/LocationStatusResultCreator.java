/*
 * Decodes a LocationSettingsResult from a safe-parcel Parcel. Field 1 is read as a nested Status
 * and field 2 as a nested LocationSettingsStates, each through its own CREATOR, and any other
 * field is skipped. Either part is null if its field is missing.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import safeparcel.SafeParcelReader;

public final class LocationStatusResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        Status status = null;
        LocationSettingsStates locationSettingsStates = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(in, header);
                } else {
                    locationSettingsStates = SafeParcelReader.createParcelable(in, header, LocationSettingsStates.CREATOR);
                }
            } else {
                status = SafeParcelReader.createParcelable(in, header, Status.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        // Status comes first and the states second, matching field ids 1 and 2.
        return new LocationSettingsResult(status, locationSettingsStates);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationSettingsResult[size];
    }
}
