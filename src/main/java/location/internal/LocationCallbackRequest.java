/*
 * Safe-parcel message that carries a version code, binders, a pending intent and a tag for the
 * callback-based calls to the location service. The factory methods use version 1 for update
 * callbacks, which carry an optional previous binder and a tag, and version 4 for status
 * listeners. LocationClient builds version 5 directly for availability queries. writeToParcel
 * writes ids 1, 2, 3, 4 and 6.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

import location.RemoteLocationListener;

public final class LocationCallbackRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationCallbackRequest> CREATOR = new ResponseCreator();
    private final IBinder requestBinder;
    private final IBinder callbackBinder;
    private final PendingIntent pendingIntent;
    private final int versionCode;
    private final String tag;

    /**
     * Package-private. Outside code builds instances only through the static factories.
     */
    LocationCallbackRequest(int versionCode, IBinder requestBinder, IBinder callbackBinder, PendingIntent pendingIntent, String tag) {
        this.versionCode = versionCode;
        this.requestBinder = requestBinder;
        this.callbackBinder = callbackBinder;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    /**
     * Both previous and listener must also be IBinder implementations, or the casts throw
     * ClassCastException. previous may be null.
     */
    public static LocationCallbackRequest forCallback(IInterface previous, RemoteLocationListener listener, String tag) {
        return new LocationCallbackRequest(1, previous == null ? null : (IBinder) previous, (IBinder) listener, null, tag);
    }

    public static LocationCallbackRequest forListener(LocationStatusListener listener) {
        // listener must also be an IBinder implementation, or the cast throws ClassCastException.
        // The request binder, pending intent and tag all stay null.
        return new LocationCallbackRequest(4, null, (IBinder) listener, null, null);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The reader matches fields by id, and id 5 is not written. Keep these numbers stable.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        SafeParcelWriter.writeIBinder(dest, 2, this.requestBinder, false);
        SafeParcelWriter.writeIBinder(dest, 3, this.callbackBinder, false);
        SafeParcelWriter.writeParcelable(dest, 4, this.pendingIntent, flags, false);
        SafeParcelWriter.writeString(dest, 6, this.tag, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
