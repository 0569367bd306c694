/*
 * Rebuilds a ConnectionInfo by looping over field headers up to the object's end, storing each
 * known field by id and skipping the rest. It constructs the object after the end check, using the
 * ids ConnectionInfo.writeToParcel writes.
 */
package app.api.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import play.availability.Feature;
import safeparcel.SafeParcelReader;

/** Reads a ConnectionInfo: field 1 the parameters, 2 the features, 3 the settings. */
public final class ConnectionInfoCreator implements Parcelable.Creator<ConnectionInfo> {

  @Override
  public ConnectionInfo createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    Bundle params = null;
    Feature[] features = null;
    ConnectionConfig config = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          params = SafeParcelReader.createBundle(in, header);
          break;
        case 2:
          // Each Feature element is built through Feature.CREATOR; the features stay null if field
          // 2 is absent.
          features = SafeParcelReader.createTypedArray(in, header, Feature.CREATOR);
          break;
        case 3:
          config = SafeParcelReader.createParcelable(in, header, ConnectionConfig.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return new ConnectionInfo(params, features, config);
  }

  @Override
  public ConnectionInfo[] newArray(int size) {
    return new ConnectionInfo[size];
  }
}
