package location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

final class ClientHolderImpl implements ListenerRegistry {
  private ListenerHolder holder;

  ClientHolderImpl(ListenerHolder holder) {
    this.holder = holder;
  }

  @Override
  public final synchronized void addListener(ListenerHolder holder) {
    // Re-adding the current holder does nothing. Otherwise clear is called on the old holder
    // before it is replaced.
    if (this.holder == holder) {
      return;
    }
    this.holder.clear();
    this.holder = holder;
  }

  @Override
  public final void release() {}

  @Override
  public final synchronized ListenerHolder getHolder() {
    return holder;
  }
}
