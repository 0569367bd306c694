package safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes objects as a sequence of fields inside an object header.
 *
 * <p>Every field starts with one int: the field id in the low 16 bits and the byte size of the
 * value in the high 16 bits. A size of 0xFFFF or more is written as 0xFFFF followed by an int with
 * the real size. The object header is a field with id {@link #OBJECT_HEADER_ID} whose value is the
 * whole object, so a reader knows where the object ends and can skip fields it does not know.
 *
 * <p>With {@code writeNull} false a null value is left out; with true it is written as a field of
 * size 0, which the reader returns as null.
 */
public final class SafeParcelWriter {

  /** Field id of the object header. */
  static final int OBJECT_HEADER_ID = 0x4F42;

  private SafeParcelWriter() {}

  /** Starts the object header; returns the position to hand to {@link #finishObjectHeader}. */
  public static int beginObjectHeader(Parcel parcel) {
    return beginField(parcel, OBJECT_HEADER_ID);
  }

  /** Writes the size of everything written since {@link #beginObjectHeader} into the header. */
  public static void finishObjectHeader(Parcel parcel, int start) {
    finishField(parcel, start);
  }

  public static void writeBoolean(Parcel parcel, int id, boolean value) {
    writeHeader(parcel, id, 4);
    parcel.writeInt(value ? 1 : 0);
  }

  public static void writeInt(Parcel parcel, int id, int value) {
    writeHeader(parcel, id, 4);
    parcel.writeInt(value);
  }

  public static void writeLong(Parcel parcel, int id, long value) {
    writeHeader(parcel, id, 8);
    parcel.writeLong(value);
  }

  public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
    if (value == null) {
      writeNullField(parcel, id, writeNull);
      return;
    }
    int start = beginField(parcel, id);
    parcel.writeString(value);
    finishField(parcel, start);
  }

  public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
    if (value == null) {
      writeNullField(parcel, id, writeNull);
      return;
    }
    int start = beginField(parcel, id);
    parcel.writeStrongBinder(value);
    finishField(parcel, start);
  }

  public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
    if (value == null) {
      writeNullField(parcel, id, writeNull);
      return;
    }
    int start = beginField(parcel, id);
    parcel.writeBundle(value);
    finishField(parcel, start);
  }

  public static void writeIntArray(Parcel parcel, int id, int[] value, boolean writeNull) {
    if (value == null) {
      writeNullField(parcel, id, writeNull);
      return;
    }
    int start = beginField(parcel, id);
    parcel.writeIntArray(value);
    finishField(parcel, start);
  }

  /** Writes the value with its own writeToParcel inside the field. */
  public static void writeParcelable(
      Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
    if (value == null) {
      writeNullField(parcel, id, writeNull);
      return;
    }
    int start = beginField(parcel, id);
    value.writeToParcel(parcel, flags);
    finishField(parcel, start);
  }

  /** Null entries are kept; the reader returns them as null. */
  public static <T extends Parcelable> void writeTypedList(
      Parcel parcel, int id, List<T> value, boolean writeNull) {
    if (value == null) {
      writeNullField(parcel, id, writeNull);
      return;
    }
    int start = beginField(parcel, id);
    parcel.writeTypedList(value);
    finishField(parcel, start);
  }

  /** Null entries are kept; the reader returns them as null. */
  public static <T extends Parcelable> void writeTypedArray(
      Parcel parcel, int id, T[] value, int flags, boolean writeNull) {
    if (value == null) {
      writeNullField(parcel, id, writeNull);
      return;
    }
    int start = beginField(parcel, id);
    parcel.writeTypedArray(value, flags);
    finishField(parcel, start);
  }

  private static void writeNullField(Parcel parcel, int id, boolean writeNull) {
    if (writeNull) {
      writeHeader(parcel, id, 0);
    }
  }

  private static void writeHeader(Parcel parcel, int id, int size) {
    if (size >= 0xFFFF) {
      parcel.writeInt(0xFFFF0000 | id);
      parcel.writeInt(size);
    } else {
      parcel.writeInt((size << 16) | id);
    }
  }

  /** Writes a header with a size still to come; returns the position where the value starts. */
  private static int beginField(Parcel parcel, int id) {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  private static void finishField(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }
}
