/*
 * Rebuilds a ConnectionResponse from a safe-parcel object by reading tagged fields until the
 * object's end offset, so the order in which fields appear does not matter.
 */
package app.api.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import play.availability.ResolvableResult;

import safeparcel.SafeParcelReader;

public final class ConnectionResponseCreator implements Parcelable.Creator {
	@Override
	public final Object[] newArray(int size) {
		return new ConnectionResponse[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// Each default applies when its field is absent; for example, a parcel holding only field
		// 3 yields version 0, a null binder and both flags false.
		ResolvableResult result = null;
		IBinder binder = null;
		int version = 0;
		boolean isRequired = false;
		boolean isEnabled = false;
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			case 1:
				version = SafeParcelReader.readInt(parcel, header);
				break;
			case 2:
				binder = SafeParcelReader.readIBinder(parcel, header);
				break;
			case 3:
				result = SafeParcelReader.createParcelable(parcel, header, ResolvableResult.CREATOR);
				break;
			case 4:
				isRequired = SafeParcelReader.readBoolean(parcel, header);
				break;
			case 5:
				isEnabled = SafeParcelReader.readBoolean(parcel, header);
				break;
			default:
				// Unknown ids are skipped, so a writer that adds fields does not break this
				// reader.
				SafeParcelReader.skipUnknownField(parcel, header);
				break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new ConnectionResponse(version, binder, result, isRequired, isEnabled);
	}
}
