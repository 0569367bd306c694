/*
 * Holds the settings of one connection as a fixed set of references and writes them to a Parcel in
 * SafeParcel form. Reading is handled by the ConnectionConfigCreator exposed as CREATOR.
 */
package app.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public class ConnectionConfig extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ConnectionConfig> CREATOR = new ConnectionConfigCreator();

  private final ConnectionResolution resolution;
  private final boolean enabled;
  private final boolean verified;
  /**
   * These arrays are stored and returned without copying, so a caller that changes an array
   * changes this object's state.
   */
  private final int[] scopeIds;
  private final int priority;
  private final int[] extraIds;

  public ConnectionConfig(
      ConnectionResolution resolution,
      boolean enabled,
      boolean verified,
      int[] scopeIds,
      int priority,
      int[] extraIds) {
    this.resolution = resolution;
    this.enabled = enabled;
    this.verified = verified;
    this.scopeIds = scopeIds;
    this.priority = priority;
    this.extraIds = extraIds;
  }

  /** Returns the priority for this connection. */
  public int getPriority() {
    return priority;
  }

  /** Returns the scope ids. */
  public int[] getScopeIds() {
    return scopeIds;
  }

  /** Returns the extra ids. */
  public int[] getExtraIds() {
    return extraIds;
  }

  /** Returns if the connection is enabled. */
  public boolean isEnabled() {
    return enabled;
  }

  /** Returns the resolution for this connection. */
  public final ConnectionResolution getResolution() {
    return resolution;
  }

  /** Returns if the connection is verified. */
  public boolean isVerified() {
    return verified;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Fields go out under ids 1 to 6 inside one object header. The ids are the wire keys, so
    // renumbering them changes the parcel layout that a reader must match.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeParcelable(dest, 1, getResolution(), flags, false);
    SafeParcelWriter.writeBoolean(dest, 2, isEnabled());
    SafeParcelWriter.writeBoolean(dest, 3, isVerified());
    SafeParcelWriter.writeIntArray(dest, 4, getScopeIds(), false);
    SafeParcelWriter.writeInt(dest, 5, getPriority());
    SafeParcelWriter.writeIntArray(dest, 6, getExtraIds(), false);
    // Closes the header opened at start, so every field write must happen between the two calls.
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
