package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.api.common.FeatureVersion;

import safeparcel.SafeParcelReader;

/**
 * Reads the ids ClientIdentity.writeToParcel writes: 1 uid, 3 package name, 4 attribution tag,
 * 6 module id, 7 parent, 8 the attribution list (FeatureVersion entries, the type the tag lists
 * of this package carry). Unknown ids are skipped; a missing field leaves 0 or null, and the
 * constructor fills a null module id or list from the parent.
 */
public final class ClientIdentityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int uid = 0;
        String packageName = null;
        String attributionTag = null;
        String moduleId = null;
        ClientIdentity parent = null;
        ArrayList attributionTags = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    uid = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    attributionTag = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    moduleId = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    parent = SafeParcelReader.createParcelable(parcel, header, ClientIdentity.CREATOR);
                    break;
                case 8:
                    attributionTags = SafeParcelReader.createTypedList(parcel, header, FeatureVersion.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ClientIdentity(uid, packageName, attributionTag, moduleId, attributionTags, parent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientIdentity[size];
    }
}
