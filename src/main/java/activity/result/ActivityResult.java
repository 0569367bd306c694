/*
 * Immutable Parcelable that pairs an int result code with an optional Intent. writeToParcel writes
 * the code, then a 0/1 presence flag, then the Intent only when it is present. The Parcel
 * constructor reads these back in the same order, so the two methods must change together.
 * toString formats the code through the shared resultCodes helper.
 */
package activity.result;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import runtime.ConstructorMarker;
import runtime.Preconditions;

@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {

    private final Intent data;
    private final int resultCode;

    public static final ActivityResultCodes resultCodes = new ActivityResultCodes(null);

    public static final Parcelable.Creator<ActivityResult> CREATOR = new Parcelable.Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel parcel) {
            Preconditions.checkNotNullParameter(parcel, "parcel");
            return new ActivityResult(parcel);
        }

        @Override
        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ActivityResult(Parcel parcel) {
        // Java evaluates arguments left to right, so the code is read before the presence flag. A
        // flag of 0 gives null data, and any other value reads an Intent from the following bytes.
        this(parcel.readInt(), parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel));
    }

    public static final class ActivityResultCodes {

        private ActivityResultCodes() {
        }

        public ActivityResultCodes(ConstructorMarker constructorMarker) {
            this();
        }

        public final String resultCodeName(int resultCode) {
            // Activity.RESULT_OK gives "RESULT_OK" and RESULT_CANCELED gives "RESULT_CANCELED".
            // Any other code is printed as its number, so 5 gives "5".
            return resultCode != Activity.RESULT_OK ? resultCode != Activity.RESULT_CANCELED ? String.valueOf(resultCode) : "RESULT_CANCELED" : "RESULT_OK";
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.resultCode);
        parcel.writeInt(this.data == null ? 0 : 1);
        if (this.data != null) {
            this.data.writeToParcel(parcel, flags);
        }
    }

    public ActivityResult(int resultCode, Intent intent) {
        this.resultCode = resultCode;
        this.data = intent;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public final Intent getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "ActivityResult{resultCode=" + resultCodes.resultCodeName(this.resultCode) + ", data=" + this.data + '}';
    }
}
