/*
 * Rebuilds a ConnectionConfig from a parcel by walking its field headers up to the end taken from
 * the object header. It keeps the last value for each field id and passes all six to the
 * constructor once the end is checked.
 */
package app.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/**
 * Reads a ConnectionConfig by the ids its writeToParcel uses: 1 resolution, 2 enabled, 3 verified,
 * 4 scope ids, 5 priority, 6 extra ids. Unknown ids are skipped; a missing field leaves false, 0
 * or null.
 */
public final class ConnectionConfigCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    ConnectionResolution resolution = null;
    boolean enabled = false;
    boolean verified = false;
    int[] scopeIds = null;
    int priority = 0;
    int[] extraIds = null;
    // Fields are taken in whatever order they arrive, so the writer's order need not match the
    // order of the switch.
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          // The nested resolution is read by its own CREATOR from the same parcel position.
          resolution = SafeParcelReader.createParcelable(in, header, ConnectionResolution.CREATOR);
          break;
        case 2:
          enabled = SafeParcelReader.readBoolean(in, header);
          break;
        case 3:
          verified = SafeParcelReader.readBoolean(in, header);
          break;
        case 4:
          scopeIds = SafeParcelReader.createIntArray(in, header);
          break;
        case 5:
          priority = SafeParcelReader.readInt(in, header);
          break;
        case 6:
          extraIds = SafeParcelReader.createIntArray(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return new ConnectionConfig(resolution, enabled, verified, scopeIds, priority, extraIds);
  }

  @Override
  public final Object[] newArray(int size) {
    // The element type is ConnectionConfig, so the array holds only ConnectionConfig despite the
    // Object[] signature.
    return new ConnectionConfig[size];
  }
}
