/*
 * Keeps one lazily created ClientManager for the process and one shared handler thread, both
 * guarded by the same lock. Subclasses supply bind and unbind, and unbindServiceByIdentity packs
 * its arguments into a ServiceIdentity before delegating.
 */
package app.api.common;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

public abstract class ClientManager {

  private static ClientManagerImpl INSTANCE;

  // Turn handler thread on and off.
  private static boolean USE_HANDLER_THREAD = false;

  private static final Object lock = new Object();

  private static int bindFlags = 4225;
  static HandlerThread handlerThread;

  public static int getBindFlags() {
    return bindFlags;
  }

  /**
   * Only the first call's context matters, and later calls return the same instance. The
   * application context is stored so the singleton does not hold on to the caller's Activity.
   * While USE_HANDLER_THREAD is false, the main looper is used.
   */
  public static ClientManager getInstance(Context context) {
    synchronized (lock) {
      if (INSTANCE == null) {
        if (USE_HANDLER_THREAD) {
          INSTANCE =
              new ClientManagerImpl(
                  context.getApplicationContext(), getHandlerThread().getLooper());
        } else {
          INSTANCE =
              new ClientManagerImpl(
                  context.getApplicationContext(), context.getMainLooper());
        }
      }
    }
    return INSTANCE;
  }

  /**
   * Creates and starts the thread once; later calls return that same started thread.
   */
  public static HandlerThread getHandlerThread() {
    synchronized (lock) {
      if (handlerThread != null) {
        return handlerThread;
      }
      handlerThread = new HandlerThread("GoogleApiHandler", 9);
      handlerThread.start();
      return handlerThread;
    }
  }

  protected abstract void unbindService(
      ServiceIdentity identity, ServiceConnection serviceConnection, String clientName);

  
  protected abstract boolean bindService(
      ServiceIdentity identity, ServiceConnection serviceConnection, String clientName, Executor executor);

  
  /**
   * This bindFlags parameter shadows the static field, and the value passed here is what goes into
   * the ServiceIdentity.
   */
  public final void unbindServiceByIdentity(
      String packageName,
      String action,
      int bindFlags,
      ServiceConnection serviceConnection,
      String clientName,
      boolean flag) {
    unbindService(
        new ServiceIdentity(packageName, action, bindFlags, flag),
        serviceConnection,
        clientName);
  }
  }
