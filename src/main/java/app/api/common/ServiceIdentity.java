package app.api.common;

import android.content.Intent;

import java.util.Objects;

/**
 * Names one bindable service: the package that serves it, the action that starts it, the bind
 * flags and a flag kept with them. Equal identities share one binding.
 */
public final class ServiceIdentity {

  private final String packageName;
  private final String action;
  private final int bindFlags;
  private final boolean flag;

  public ServiceIdentity(String packageName, String action, int bindFlags, boolean flag) {
    this.packageName = packageName;
    this.action = action;
    this.bindFlags = bindFlags;
    this.flag = flag;
  }

  public int getBindFlags() {
    return bindFlags;
  }

  /** The intent that binds the service. */
  public Intent getStartServiceIntent() {
    return new Intent(action).setPackage(packageName);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ServiceIdentity)) {
      return false;
    }
    ServiceIdentity that = (ServiceIdentity) obj;
    return Objects.equals(packageName, that.packageName)
        && Objects.equals(action, that.action)
        && bindFlags == that.bindFlags
        && flag == that.flag;
  }

  @Override
  public int hashCode() {
    return Objects.hash(packageName, action, bindFlags, flag);
  }

  @Override
  public String toString() {
    return action + "@" + packageName;
  }
}
