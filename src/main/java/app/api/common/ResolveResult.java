/*
 * Parcelable pair of a status code and a list of SessionInfo entries, written out by writeToParcel
 * and read back through CREATOR.
 */
package app.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * A status together with the sessions it covers.
 */
public final class ResolveResult extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ResolveResult> CREATOR = new ResolveResultCreator();

  private final int status;
  private final List<SessionInfo> connections;

  public ResolveResult(int status, List<SessionInfo> connections) {
    this.status = status;
    this.connections = connections;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The start position goes to finishObjectHeader, which closes the object after both fields are
    // written.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1 and 2 must stay in step with ResolveResultCreator.
    SafeParcelWriter.writeInt(dest, 1, status);
    SafeParcelWriter.writeTypedList(dest, 2, connections, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
