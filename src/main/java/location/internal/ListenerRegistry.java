/*
 * Contract for an object that takes a listener holder, returns its current holder and can be
 * released.
 */
package location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public interface ListenerRegistry {
  void addListener(ListenerHolder holder);

  ListenerHolder getHolder();

  void release();
}
