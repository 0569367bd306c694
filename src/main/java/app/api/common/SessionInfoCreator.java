/*
 * Rebuilds a SessionInfo from a safe-parcel object, reading tagged fields 1 to 9 in any order
 * until the object's end and passing them to the constructor.
 */
package app.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator {
	@Override
	public final Object[] newArray(int size) {
		return new SessionInfo[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		String module = null;
		String entryPoint = null;
		long startTimeMillis = 0;
		long endTimeMillis = 0;
		int serviceId = 0;
		int key = 0;
		int statusCode = 0;
		int connectionStatusCode = 0;
		// Unlike the other numbers, durationMillis defaults to -1, so a parcel without field 9
		// yields -1, while every other absent number yields 0 and absent strings stay null.
		int durationMillis = -1;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			case 1:
				key = SafeParcelReader.readInt(parcel, header);
				break;
			case 2:
				statusCode = SafeParcelReader.readInt(parcel, header);
				break;
			case 3:
				connectionStatusCode = SafeParcelReader.readInt(parcel, header);
				break;
			case 4:
				startTimeMillis = SafeParcelReader.readLong(parcel, header);
				break;
			case 5:
				endTimeMillis = SafeParcelReader.readLong(parcel, header);
				break;
			case 6:
				module = SafeParcelReader.createString(parcel, header);
				break;
			case 7:
				entryPoint = SafeParcelReader.createString(parcel, header);
				break;
			case 8:
				serviceId = SafeParcelReader.readInt(parcel, header);
				break;
			case 9:
				durationMillis = SafeParcelReader.readInt(parcel, header);
				break;
			default:
				// Unknown ids are skipped, so extra fields from another writer are tolerated.
				SafeParcelReader.skipUnknownField(parcel, header);
				break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		// Arguments follow field id order 1 through 9, not the order the locals are declared in.
		return new SessionInfo(key, statusCode, connectionStatusCode, startTimeMillis, endTimeMillis,
				module, entryPoint, serviceId, durationMillis);
	}
}
