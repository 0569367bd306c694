/*
 * Writes one boolean flag and an optional ClientIdentity as a safe-parcel object.
 * LocationClientStub sends it as the first argument of transaction 5.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import location.internal.ClientIdentity;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * Request parcel of one flag and an optional client identity to act for.
 */
public final class FlagRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<FlagRequest> CREATOR = new FlagRequestCreator();

    private final boolean flag;
    private final ClientIdentity clientIdentity;

    FlagRequest(boolean flag, ClientIdentity clientIdentity) {
        this.flag = flag;
        this.clientIdentity = clientIdentity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Ids 1 and 2 must match FlagRequestCreator.
        int begin = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, flag);
        // The final false means a null identity writes no field at all, so the reader keeps its
        // default.
        SafeParcelWriter.writeParcelable(parcel, 2, clientIdentity, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, begin);
    }
}
