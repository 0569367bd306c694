package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.common.ConnectionResponse;
import play.availability.ResolvableResult;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * The sign-in service's answer: how the sign-in ended and, on success, the connection response
 * that carries the account accessor.
 */
public final class SignInResponse extends AbstractSafeParcelable {

  public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();

  private final ResolvableResult connectionResult;
  private final ConnectionResponse connectionResponse;

  public SignInResponse(ResolvableResult connectionResult, ConnectionResponse connectionResponse) {
    this.connectionResult = connectionResult;
    this.connectionResponse = connectionResponse;
  }

  public ResolvableResult getConnectionResult() {
    return connectionResult;
  }

  public ConnectionResponse getConnectionResponse() {
    return connectionResponse;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1 and 2 must stay in step with SignInResponseCreator.
    SafeParcelWriter.writeParcelable(dest, 1, connectionResult, flags, false);
    SafeParcelWriter.writeParcelable(dest, 2, connectionResponse, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
