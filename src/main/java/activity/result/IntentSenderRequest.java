/*
 * Immutable Parcelable that describes an IntentSender to start, with an optional fill-in Intent
 * and a pair of flag ints, a mask and its values. Instances come from the public constructor, from
 * the builder, or from the Parcel constructor, and all three reject a null sender. writeToParcel
 * writes the sender, the fill-in intent, the mask, then the values. The Parcel constructor reads
 * them in that same order, so changing one side means changing the other.
 */
package activity.result;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import runtime.ConstructorMarker;
import runtime.Preconditions;

@SuppressLint("BanParcelableUsage")
public final class IntentSenderRequest implements Parcelable {

    private final Intent fillInIntent;
    private final IntentSender intentSender;
    private final int flagsMask;
    private final int flagsValues;

    public static final IntentSenderRequestCompanion defaults = new IntentSenderRequestCompanion(null);

    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new Parcelable.Creator<IntentSenderRequest>() {
        @Override
        public IntentSenderRequest createFromParcel(Parcel parcel) {
            Preconditions.checkNotNullParameter(parcel, "inParcel");
            return new IntentSenderRequest(parcel);
        }

        @Override
        public IntentSenderRequest[] newArray(int size) {
            return new IntentSenderRequest[size];
        }
    };

    /**
     * The sender is fixed when the builder is created. The fill-in intent stays null and both flag
     * ints stay 0 until their setters are called.
     */
    public static final class IntentSenderRequestBuilder {
        private final IntentSender intentSender;
        private Intent fillInIntent;
        private int flagsMask;
        private int flagsValues;

        public IntentSenderRequestBuilder(IntentSender intentSender) {
            Preconditions.checkNotNullParameter(intentSender, "intentSender");
            this.intentSender = intentSender;
        }

        public final IntentSenderRequestBuilder setFillInIntent(Intent intent) {
            this.fillInIntent = intent;
            return this;
        }

        /**
         * setFlags takes values first and mask second, the reverse of the constructor's order.
         * build therefore passes the mask before the values to match the constructor.
         */
        public final IntentSenderRequestBuilder setFlags(int flagsValues, int flagsMask) {
            this.flagsValues = flagsValues;
            this.flagsMask = flagsMask;
            return this;
        }

        public final IntentSenderRequest build() {
            return new IntentSenderRequest(this.intentSender, this.fillInIntent, this.flagsMask, this.flagsValues);
        }
    }

    public static final class IntentSenderRequestCompanion {

        private IntentSenderRequestCompanion() {
        }

        public IntentSenderRequestCompanion(ConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public IntentSenderRequest(Parcel parcel) {
        // readParcelable returns null when null was written. requireNonNull throws
        // NullPointerException for a missing sender, while a missing fill-in intent stays null.
        // The two readInt calls run left to right, so the first one is the mask, matching the
        // write order.
        this(Objects.requireNonNull(parcel.readParcelable(IntentSender.class.getClassLoader())), parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions.checkNotNullParameter(parcel, "dest");
        parcel.writeParcelable(this.intentSender, flags);
        parcel.writeParcelable(this.fillInIntent, flags);
        parcel.writeInt(this.flagsMask);
        parcel.writeInt(this.flagsValues);
    }

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        Preconditions.checkNotNullParameter(intentSender, "intentSender");
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    public final IntentSender getIntentSender() {
        return this.intentSender;
    }

    public final Intent getFillInIntent() {
        return this.fillInIntent;
    }

    public final int getFlagsMask() {
        return this.flagsMask;
    }

    public final int getFlagsValues() {
        return this.flagsValues;
    }
}
