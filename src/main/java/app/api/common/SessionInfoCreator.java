package app.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator {
	@Override
	public final Object[] newArray(int i) {
		return new SessionInfo[i];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int i = SafeParcelReader.validateObjectHeader(parcel);
		String str = null;
		String str2 = null;
		long j = 0;
		long j2 = 0;
		int i2 = 0;
		int i3 = 0;
		int i4 = 0;
		int i5 = 0;
		// Field 9 defaults to -1 when absent, unlike the other ints, which default to 0.
		int i6 = -1;
		// Fields may arrive in any order until the header's length is consumed; unknown ids are
		// skipped so newer writers stay readable.
		while (parcel.dataPosition() < i) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			case 1:
				i3 = SafeParcelReader.readInt(parcel, header);
				break;
			case 2:
				i4 = SafeParcelReader.readInt(parcel, header);
				break;
			case 3:
				i5 = SafeParcelReader.readInt(parcel, header);
				break;
			case 4:
				j = SafeParcelReader.readLong(parcel, header);
				break;
			case 5:
				j2 = SafeParcelReader.readLong(parcel, header);
				break;
			case 6:
				str = SafeParcelReader.createString(parcel, header);
				break;
			case 7:
				str2 = SafeParcelReader.createString(parcel, header);
				break;
			case 8:
				i2 = SafeParcelReader.readInt(parcel, header);
				break;
			case 9:
				i6 = SafeParcelReader.readInt(parcel, header);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
				break;
			}
		}
		// Throws if reading did not end exactly at the recorded length.
		SafeParcelReader.ensureAtEnd(parcel, i);
		// Arguments follow field ids 1 through 9 in order.
		return new SessionInfo(i3, i4, i5, j, j2, str, str2, i2, i6);
	}
}
