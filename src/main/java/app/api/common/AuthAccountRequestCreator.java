/*
 * Builds an AuthAccountRequest from a safe-parcel object. The end position from the object header
 * bounds a loop that reads each field header and stores the value by its field id. The end is then
 * checked, and the four values are passed to the constructor.
 */
package app.api.common;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import safeparcel.SafeParcelReader;

/**
 * Reads an AuthAccountRequest: 1 version, 2 account, 3 session id, 4 sign-in account. Unknown ids
 * are skipped; a missing field leaves 0 or null.
 */
public final class AuthAccountRequestCreator implements Parcelable.Creator {
	@Override
	public final Object[] newArray(int size) {
		return new AuthAccountRequest[size];
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int version = 0;
		Account account = null;
		int sessionId = 0;
		GoogleSignInAccount signInAccount = null;
		// Fields may arrive in any order, and a repeated id overwrites the value read before it.
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
			case 1:
				version = SafeParcelReader.readInt(parcel, header);
				break;
			case 2:
				account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
				break;
			case 3:
				sessionId = SafeParcelReader.readInt(parcel, header);
				break;
			case 4:
				signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
				break;
			default:
				// Skipping moves past the field's data, so the next header is read in step.
				SafeParcelReader.skipUnknownField(parcel, header);
				break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new AuthAccountRequest(version, account, sessionId, signInAccount);
	}
}
