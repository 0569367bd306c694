/*
 * Rebuilds a FlagRequest from a safe-parcel encoded Parcel. It reads the object header to learn
 * where the object ends, then walks each field header in turn: field 1 becomes the boolean flag,
 * field 2 becomes a nested ClientIdentity, and any other field id is skipped. A field absent from
 * the parcel keeps its default, which is false for the flag and null for the identity.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import location.internal.ClientIdentity;
import safeparcel.SafeParcelReader;

public final class FlagRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        boolean flag = false;
        ClientIdentity clientIdentity = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(in, header);
                } else {
                    clientIdentity = SafeParcelReader.createParcelable(in, header, ClientIdentity.CREATOR);
                }
            } else {
                flag = SafeParcelReader.readBoolean(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new FlagRequest(flag, clientIdentity);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagRequest[size];
    }
}
