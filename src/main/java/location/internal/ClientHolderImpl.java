package location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

final class ClientHolderImpl implements ListenerRegistry {
  private ListenerHolder client;

  ClientHolderImpl(ListenerHolder holder) {
    client = holder;
  }

  @Override
  public final synchronized void addListener(ListenerHolder client) {
    // Re-adding the current holder does nothing. Otherwise clear is called on the old holder
    // before it is replaced.
    if (this.client == client) {
      return;
    }
    this.client.clear();
    this.client = client;
  }

  @Override
  public final void release() {}

  @Override
  public final synchronized ListenerHolder getHolder() {
    return client;
  }
}
