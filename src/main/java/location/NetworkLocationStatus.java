/*
 * Value object holding a Wi-Fi status code, a cell status code, a time in milliseconds and a time
 * in nanoseconds, all final. writeToParcel stores them as safe-parcel fields 1 to 4, and
 * NetworkLocationStatusCreator reads them back by the same ids. equals compares all four fields,
 * and hashCode combines those same four, so equal objects hash alike.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.common.ObjectUtils;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

@Deprecated
public final class NetworkLocationStatus extends AbstractSafeParcelable {
    /**
     * Parcel uses this to rebuild instances; the default for each missing field is set in
     * NetworkLocationStatusCreator.
     */
    public static final Parcelable.Creator<NetworkLocationStatus> CREATOR = new NetworkLocationStatusCreator();
    public final int cellStatus;
    public final long elapsedTimeNs;
    public final long systemTimeMs;
    public final int wifiStatus;

    /**
     * Package-private, so code outside this package obtains instances through CREATOR.
     */
    NetworkLocationStatus(int wifiStatus, int cellStatus, long systemTimeMs, long elapsedTimeNs) {
        this.wifiStatus = wifiStatus;
        this.cellStatus = cellStatus;
        this.systemTimeMs = systemTimeMs;
        this.elapsedTimeNs = elapsedTimeNs;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof NetworkLocationStatus) {
            NetworkLocationStatus networkLocationStatus = (NetworkLocationStatus) obj;
            if (this.wifiStatus == networkLocationStatus.wifiStatus && this.cellStatus == networkLocationStatus.cellStatus && this.systemTimeMs == networkLocationStatus.systemTimeMs && this.elapsedTimeNs == networkLocationStatus.elapsedTimeNs) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields that equals compares, in a different order. Staying consistent
        // with equals only needs the same set of fields.
        return ObjectUtils.hashCode(Integer.valueOf(this.cellStatus), Integer.valueOf(this.wifiStatus), Long.valueOf(this.elapsedTimeNs), Long.valueOf(this.systemTimeMs));
    }

    @Override
    public final String toString() {
        // Presizes the builder to the digit lengths of the four values plus the fixed label text.
        // The labels add up to 85 characters: 36 + 14 = 50 for the first two, then 18 and 17. So
        // for example the values 1, 2, 10 and 20 need 1 + 1 + 2 + 2 + 85 = 91 characters, and the
        // builder never has to grow.
        StringBuilder sb = new StringBuilder(String.valueOf(wifiStatus).length() + 50 + String.valueOf(cellStatus).length() + 18 + String.valueOf(elapsedTimeNs).length() + 17 + String.valueOf(systemTimeMs).length());
        sb.append("NetworkLocationStatus: Wifi status: ");
        sb.append(wifiStatus);
        sb.append(" Cell status: ");
        sb.append(cellStatus);
        sb.append(" elapsed time NS: ");
        sb.append(elapsedTimeNs);
        sb.append(" system time ms: ");
        sb.append(systemTimeMs);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start marker must be handed to finishObjectHeader once all four fields have
        // been written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.wifiStatus);
        SafeParcelWriter.writeInt(parcel, 2, this.cellStatus);
        SafeParcelWriter.writeLong(parcel, 3, this.systemTimeMs);
        SafeParcelWriter.writeLong(parcel, 4, this.elapsedTimeNs);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
