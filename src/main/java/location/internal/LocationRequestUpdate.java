/*
 * Deprecated safe-parcel message for the older update-request call. It bundles a version code, a
 * wrapped location request, up to three callback binders, a pending intent and a tag. The
 * constructor turns each non-null binder into a typed interface, and writeToParcel turns each back
 * into its binder. Ids 1 to 6 and 8 are written.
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
import location.LocationListenerStub;
import location.LocationCallback;
import location.LocationCallbackStub;

@Deprecated
public final class LocationRequestUpdate extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationRequestUpdate> CREATOR = new RequestCreator();
    private final RemoteLocationListener listener;
    private final LocationCallback clientCallback;
    private final PendingIntent pendingIntent;
    private final LocationServiceCallbacks fusedCallback; // Fused location provider callback
    private final int versionCode;
    private final ParcelableLocationRequest request;
    private final String tag;

    LocationRequestUpdate(int versionCode, ParcelableLocationRequest request, IBinder listenerBinder, IBinder clientCallbackBinder, PendingIntent pendingIntent, IBinder fusedCallbackBinder, String tag) {
        this.versionCode = versionCode;
        this.request = request;
        // A null binder gives a null field. Otherwise the stub's asInterface supplies the typed
        // interface.
        this.listener = listenerBinder != null ? LocationListenerStub.asInterface(listenerBinder) : null;
        this.pendingIntent = pendingIntent;
        this.clientCallback = clientCallbackBinder != null ? LocationCallbackStub.asInterface(clientCallbackBinder) : null;

        LocationServiceCallbacks fusedCb = null;
        if (fusedCallbackBinder != null) {
            // An in-process implementation is used directly. Otherwise FusedLocationCallbackProxy
            // wraps the raw binder for remote calls.
            IInterface iface = fusedCallbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            fusedCb = (iface instanceof LocationServiceCallbacks) ? (LocationServiceCallbacks) iface : new FusedLocationCallbackProxy(fusedCallbackBinder);
        }
        this.fusedCallback = fusedCb;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(dest, 2, this.request, flags, false);
        // A null listener is written as a null binder, so the reader sees the slot as empty rather
        // than absent.
        SafeParcelWriter.writeIBinder(dest, 3, this.listener == null ? null : this.listener.asBinder(), false);
        SafeParcelWriter.writeParcelable(dest, 4, this.pendingIntent, flags, false);
        // Same null-to-null-binder rule as field 3, for the client callback and the fused
        // callback.
        SafeParcelWriter.writeIBinder(dest, 5, this.clientCallback == null ? null : this.clientCallback.asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 6, this.fusedCallback != null ? this.fusedCallback.asBinder() : null, false);
        // Id 7 is not written; the tag goes at id 8.
        SafeParcelWriter.writeString(dest, 8, this.tag, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
