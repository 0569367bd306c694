/*
 * Rebuilds a SignInResponse from a safe-parcel: tagged fields are read until the object's end
 * position, ids 1 and 2 fill the result and connection response, and any other id is skipped.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.common.ConnectionResponse;
import play.availability.ResolvableResult;
import safeparcel.SafeParcelReader;

/** Reads a SignInResponse: field 1 the result, 2 the connection response. */
public final class SignInResponseCreator implements Parcelable.Creator<SignInResponse> {

  @Override
  public SignInResponse createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    ResolvableResult connectionResult = null;
    ConnectionResponse connectionResponse = null;
    // Fields may come in any order or be absent; a missing field leaves its value null, so either
    // getter of the result can return null.
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          connectionResult = SafeParcelReader.createParcelable(in, header, ResolvableResult.CREATOR);
          break;
        case 2:
          connectionResponse =
              SafeParcelReader.createParcelable(in, header, ConnectionResponse.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return new SignInResponse(connectionResult, connectionResponse);
  }

  @Override
  public SignInResponse[] newArray(int size) {
    return new SignInResponse[size];
  }
}
