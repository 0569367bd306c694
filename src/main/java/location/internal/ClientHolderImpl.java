package location.internal;

import com.google.android.gms.common.api.internal.OooO0o_2;

final class ClientHolderImpl implements ListenerRegistry {
  private OooO0o_2 client;

  ClientHolderImpl(OooO0o_2 holder) {
    client = holder;
  }

  @Override
  public final synchronized void addListener(OooO0o_2 client) {
    // Re-adding the current holder does nothing. Otherwise OooO00o is called on the old holder
    // before it is replaced.
    if (this.client == client) {
      return;
    }
    this.client.OooO00o();
    this.client = client;
  }

  @Override
  public final void release() {}

  @Override
  public final synchronized OooO0o_2 getHolder() {
    return client;
  }
}
