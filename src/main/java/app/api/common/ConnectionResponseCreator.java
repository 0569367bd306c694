package app.api.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import play.availability.ResolvableResult;

import safeparcel.SafeParcelReader;

public final class ConnectionResponseCreator implements Parcelable.Creator {
	@Override
	public final Object[] newArray(int i) {
		return new ConnectionResponse[i];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int i = SafeParcelReader.validateObjectHeader(parcel);
		ResolvableResult result = null;
		IBinder binder = null;
		int i2 = 0;
		// Absent booleans read as false and an absent binder or result as null.
		boolean z = false;
		boolean z2 = false;
		// Fields may come in any order until the header's length is consumed; unknown ids are
		// skipped.
		while (parcel.dataPosition() < i) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			case 1:
				i2 = SafeParcelReader.readInt(parcel, header);
				break;
			case 2:
				binder = SafeParcelReader.readIBinder(parcel, header);
				break;
			case 3:
				result = SafeParcelReader.createParcelable(parcel, header, ResolvableResult.CREATOR);
				break;
			case 4:
				z = SafeParcelReader.readBoolean(parcel, header);
				break;
			case 5:
				z2 = SafeParcelReader.readBoolean(parcel, header);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, header);
				break;
			}
		}
		// Throws if the read position does not land exactly at the recorded end.
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new ConnectionResponse(i2, binder, result, z, z2);
	}
}
