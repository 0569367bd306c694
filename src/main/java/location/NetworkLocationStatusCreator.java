/*
 * Rebuilds a NetworkLocationStatus from a safe-parcel Parcel. Fields 1 and 2 are read as ints for
 * the Wi-Fi and cell status, fields 3 and 4 as longs for the two times, and any other id is
 * skipped. A missing field falls back to a default: 1 for each status and -1 for each time.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class NetworkLocationStatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // Defaults apply field by field. For example, a parcel holding only field 1 set to 0
        // yields wifiStatus 0, cellStatus 1 and -1 for both times.
        long systemTimeMs = -1;
        int wifiStatus = 1;
        int cellStatus = 1;
        long elapsedTimeNs = -1;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                wifiStatus = SafeParcelReader.readInt(in, header);
            } else if (fieldId == 2) {
                cellStatus = SafeParcelReader.readInt(in, header);
            } else if (fieldId == 3) {
                systemTimeMs = SafeParcelReader.readLong(in, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(in, header);
            } else {
                elapsedTimeNs = SafeParcelReader.readLong(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        // The argument order wifi, cell, systemTimeMs, elapsedTimeNs matches field ids 1 to 4.
        return new NetworkLocationStatus(wifiStatus, cellStatus, systemTimeMs, elapsedTimeNs);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NetworkLocationStatus[size];
    }
}
