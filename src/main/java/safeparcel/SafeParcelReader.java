package safeparcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads what {@link SafeParcelWriter} writes. A creator calls {@link #validateObjectHeader}, then
 * reads field headers until the returned end, hands each header to the matching read method (or to
 * {@link #skipUnknownField}), and closes with {@link #ensureAtEnd}.
 *
 * <p>Each read method leaves the parcel at the end of its field, whatever the value itself read.
 * A field of size 0 reads as null.
 */
public final class SafeParcelReader {

  private SafeParcelReader() {}

  /** Reads the next field header. */
  public static int readHeader(Parcel parcel) {
    return parcel.readInt();
  }

  public static int getFieldId(int header) {
    return header & 0xFFFF;
  }

  /** Reads the size of the field whose header was just read. */
  private static int readSize(Parcel parcel, int header) {
    if ((header & 0xFFFF0000) != 0xFFFF0000) {
      return header >>> 16;
    }
    return parcel.readInt();
  }

  /** Reads the object header; returns the position where the object's data ends. */
  public static int validateObjectHeader(Parcel parcel) {
    int header = readHeader(parcel);
    int size = readSize(parcel, header);
    int start = parcel.dataPosition();
    if (getFieldId(header) != SafeParcelWriter.OBJECT_HEADER_ID) {
      throw new BadParcelableException(
          "Expected object header, got 0x" + Integer.toHexString(header));
    }
    int end = start + size;
    if (end < start || end > parcel.dataSize()) {
      throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
    }
    return end;
  }

  /** Throws unless reading stopped exactly at {@code end}. */
  public static void ensureAtEnd(Parcel parcel, int end) {
    if (parcel.dataPosition() != end) {
      throw new BadParcelableException(
          "Overread allowed size end=" + end + " position=" + parcel.dataPosition());
    }
  }

  public static void skipUnknownField(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static boolean readBoolean(Parcel parcel, int header) {
    readExpectedSize(parcel, header, 4);
    return parcel.readInt() != 0;
  }

  public static int readInt(Parcel parcel, int header) {
    readExpectedSize(parcel, header, 4);
    return parcel.readInt();
  }

  public static long readLong(Parcel parcel, int header) {
    readExpectedSize(parcel, header, 8);
    return parcel.readLong();
  }

  public static String createString(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    if (size == 0) {
      return null;
    }
    int start = parcel.dataPosition();
    String value = parcel.readString();
    parcel.setDataPosition(start + size);
    return value;
  }

  public static IBinder readIBinder(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    if (size == 0) {
      return null;
    }
    int start = parcel.dataPosition();
    IBinder value = parcel.readStrongBinder();
    parcel.setDataPosition(start + size);
    return value;
  }

  public static Bundle createBundle(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    if (size == 0) {
      return null;
    }
    int start = parcel.dataPosition();
    Bundle value = parcel.readBundle();
    parcel.setDataPosition(start + size);
    return value;
  }

  public static int[] createIntArray(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    if (size == 0) {
      return null;
    }
    int start = parcel.dataPosition();
    int[] value = parcel.createIntArray();
    parcel.setDataPosition(start + size);
    return value;
  }

  public static <T> T createParcelable(
      Parcel parcel, int header, Parcelable.Creator<T> creator) {
    int size = readSize(parcel, header);
    if (size == 0) {
      return null;
    }
    int start = parcel.dataPosition();
    T value = creator.createFromParcel(parcel);
    parcel.setDataPosition(start + size);
    return value;
  }

  public static <T> ArrayList<T> createTypedList(
      Parcel parcel, int header, Parcelable.Creator<T> creator) {
    int size = readSize(parcel, header);
    if (size == 0) {
      return null;
    }
    int start = parcel.dataPosition();
    ArrayList<T> value = parcel.createTypedArrayList(creator);
    parcel.setDataPosition(start + size);
    return value;
  }

  public static <T> T[] createTypedArray(
      Parcel parcel, int header, Parcelable.Creator<T> creator) {
    int size = readSize(parcel, header);
    if (size == 0) {
      return null;
    }
    int start = parcel.dataPosition();
    T[] value = parcel.createTypedArray(creator);
    parcel.setDataPosition(start + size);
    return value;
  }

  private static void readExpectedSize(Parcel parcel, int header, int expected) {
    int size = readSize(parcel, header);
    if (size != expected) {
      throw new BadParcelableException("Expected size " + expected + " got " + size
          + " (0x" + Integer.toHexString(size) + ")");
    }
  }
}
