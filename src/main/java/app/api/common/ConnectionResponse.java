/*
 * Parcelable reply to a service connection, holding a version, an optional binder, a
 * ResolvableResult and two flags, which ConnectionResponseCreator reads back by the same field ids
 * 1 to 5.
 */
package app.api.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import play.availability.ResolvableResult;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Parcelable reply carrying a connection result and an optional service binder.
 */
public final class ConnectionResponse extends AbstractSafeParcelable {
	
	public static final Parcelable.Creator<ConnectionResponse> CREATOR = new ConnectionResponseCreator();

	final int version;
	final IBinder binder;
	private final ResolvableResult connectionResult;
	private final boolean isRequired;
	private final boolean isEnabled;
	
	ConnectionResponse(int version, IBinder binder, ResolvableResult connectionResult, boolean isRequired, boolean isEnabled) {
		this.version = version;
		this.binder = binder;
		this.connectionResult = connectionResult;
		this.isRequired = isRequired;
		this.isEnabled = isEnabled;
	}
	
	/**
	 * Returns the ResolvableResult associated with this connection response.
	 */
	public final ResolvableResult getConnectionResult() {
		return connectionResult;
	}
	
	/**
	 * Returns the AccountAccessor for the binder of this connection response, or null if there is
	 * no binder.
	 */
	public final AccountAccessor getAccountAccessor() {
		// The accessor is derived from the stored binder on each call rather than stored itself.
		return binder == null ? null : AccountAccessor.Stub.asInterface(binder);
	}

	public final boolean isRequired() {
		return isRequired;
	}
	
	public final boolean isEnabled() {
		return isEnabled;
	}
	
	@Override
	public final boolean equals(Object o) {
		if(o == null) {
			return false;
		}
		if(this == o) {
			return true;
		}
		if(!(o instanceof ConnectionResponse)) {
			return false;
		}
		ConnectionResponse that = (ConnectionResponse) o;
		// Equality compares only the connection result and the accessors made from the binders, so
		// version and both flags are ignored; connectionResult must be non-null here or this call
		// throws NullPointerException.
		if(this.connectionResult.equals(that.connectionResult) && ObjectUtils.equal(getAccountAccessor(), that.getAccountAccessor())) {
			return true;
		}
		return false;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The ids must match the cases in ConnectionResponseCreator: 1 version, 2 binder, 3
		// result, 4 required, 5 enabled.
		int start = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeInt(dest, 1, version);
		SafeParcelWriter.writeIBinder(dest, 2, binder, false);
		SafeParcelWriter.writeParcelable(dest, 3, connectionResult, flags, false);
		SafeParcelWriter.writeBoolean(dest, 4, isRequired);
		SafeParcelWriter.writeBoolean(dest, 5, isEnabled);
		SafeParcelWriter.finishObjectHeader(dest, start);	
	}

}
