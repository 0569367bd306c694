package location.internal;

import com.google.android.gms.common.api.internal.OooO0o_2;

import location.LocationListener;

final class ClientCallback implements OooO0o_2.OooO0O0_2 {
  final LocationCallbackAdapter client;

  ClientCallback(LocationCallbackAdapter client) {
    this.client = client;
  }

  /**
   * The task must be a LocationListener, or the cast throws ClassCastException. Then the adapter's
   * client is released.
   */
  @Override
  public final void OooO00o(Object task) {
    LocationListener delegate = (LocationListener) task;
    client.getClient().release();
  }

  @Override
  public final void OooO0O0() {}
}
