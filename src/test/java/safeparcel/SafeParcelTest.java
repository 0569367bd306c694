/*
 * Checks the safe-parcel format through FeatureVersion. The writer opens an object header, writes
 * fields tagged with ids and then closes the header; the reader comes from FeatureVersion.CREATOR.
 * One test covers the round trip, a skipped unknown field and a long field; the other covers
 * malformed input rejected with BadParcelableException.
 */
package safeparcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.BadParcelableException;
import android.os.Parcel;
import app.api.common.FeatureVersion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {

    private static FeatureVersion readBack(Parcel parcel) {
        // Writing leaves the position at the end, so the parcel is rewound before reading.
        parcel.setDataPosition(0);
        return FeatureVersion.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void roundTripsShortAndLongFieldsAndSkipsUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        String longName = "n".repeat(40_000); // over 0xFFFF bytes: the size goes in its own int
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 9 comes first and is unknown to FeatureVersion, so the reader must skip it and
        // still find fields 1 and 2.
        SafeParcelWriter.writeString(parcel, 9, "a field this reader does not know", false);
        SafeParcelWriter.writeInt(parcel, 1, 12);
        SafeParcelWriter.writeString(parcel, 2, longName, false);
        // Fills in the object's total size, measured from start.
        SafeParcelWriter.finishObjectHeader(parcel, start);

        assertEquals(new FeatureVersion(12, longName), readBack(parcel));
        parcel.recycle();
    }

    @Test
    public void refusesAFieldHeaderWhereTheObjectHeaderBelongsAndATruncatedObject() {
        Parcel notAnObject = Parcel.obtain();
        // Only a field header, with no object header before it.
        SafeParcelWriter.writeInt(notAnObject, 1, 12);
        assertThrows(BadParcelableException.class, () -> readBack(notAnObject));

        Parcel truncated = Parcel.obtain();
        new FeatureVersion(3, "name").writeToParcel(truncated, 0);
        // Cuts 4 bytes off, so the object header declares more data than the parcel holds.
        truncated.setDataSize(truncated.dataSize() - 4);
        assertThrows(BadParcelableException.class, () -> readBack(truncated));
    }
}
