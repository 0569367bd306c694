package location.internal;

import com.google.android.gms.common.api.internal.OooO0o_2;

/**
 * Contract for keeping a listener holder, adding to it and releasing it.
 */
public interface ListenerRegistry {
  void addListener(OooO0o_2 holder);

  OooO0o_2 getHolder();

  void release();
}
