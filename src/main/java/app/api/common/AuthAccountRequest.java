/*
 * Parcelable request bundling an account, a session id and a sign-in account, written as a
 * safe-parcel object whose fields carry ids 1 to 4.
 */
package app.api.common;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Parcelable request carrying an account and its Google sign-in account.
 */
public final class AuthAccountRequest extends AbstractSafeParcelable {
	
	/**
	 * Rebuilds instances from a parcel, so its field ids must stay in step with those written in
	 * writeToParcel.
	 */
	public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new AuthAccountRequestCreator();

	final  int version;
	private final Account account;
	private final int sessionId;
	private final GoogleSignInAccount signInAccount;
	
	AuthAccountRequest(int version, Account account, int sessionId, GoogleSignInAccount signInAccount) {
		this.version = version;
		this.account = account;
		this.sessionId = sessionId;
		this.signInAccount = signInAccount;
	}
	
	public AuthAccountRequest(Account account, int sessionId, GoogleSignInAccount signInAccount) {
		// Requests built through the public constructor always carry version 2.
		this(2, account, sessionId, signInAccount);
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The start offset returned here is handed to finishObjectHeader, which closes the object
		// after fields 1 to 4 are written in id order.
		int start = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeInt(dest, 1, version);
		SafeParcelWriter.writeParcelable(dest, 2, account, flags, false);
		SafeParcelWriter.writeInt(dest, 3, sessionId);
		SafeParcelWriter.writeParcelable(dest, 4, signInAccount, flags, false);
		SafeParcelWriter.finishObjectHeader(dest, start);
	}

}
