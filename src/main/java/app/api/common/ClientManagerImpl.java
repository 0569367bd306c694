/*
 * Maps each service identity to one shared Binding, all guarded by the map's lock. bindService
 * adds a connection to its Binding, binds if not yet bound and passes on any binder already held.
 * The Binding is the ServiceConnection given to Android and relays each event to its clients.
 * unbindService schedules MSG_UNBIND when the last client leaves, and handleMessage on the
 * handler's looper unbinds only if none has returned.
 */
package app.api.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Binds each service once, whatever the number of clients that use it, and hands the binder to
 * every client connection. When the last client leaves, the binding is dropped after a delay on
 * the manager's looper, so a client that comes back soon reuses it.
 */
final class ClientManagerImpl extends ClientManager implements Handler.Callback {

  private static final int MSG_UNBIND = 0;
  private static final long UNBIND_DELAY_MS = 5000L;

  private final Context context;
  private final Handler handler;
  private final Map<ServiceIdentity, Binding> bindings = new HashMap<>();

  ClientManagerImpl(Context context, Looper looper) {
    this.context = context;
    this.handler = new Handler(looper, this);
  }

  @Override
  protected boolean bindService(
      ServiceIdentity identity, ServiceConnection serviceConnection, String clientName, Executor executor) {
    Binding binding;
    boolean deliverNow;
    synchronized (bindings) {
      binding = bindings.get(identity);
      if (binding == null) {
        binding = new Binding(identity);
        bindings.put(identity, binding);
      } else {
        // Cancels a pending unbind. Handler matches message objects by reference, so this passes
        // the instance the message was sent with, not the caller's equal key.
        handler.removeMessages(MSG_UNBIND, binding.identity);
      }
      binding.clients.add(serviceConnection);
      deliverNow = binding.binder != null;
      // Also retries a Binding whose earlier bind failed; the result is what the caller gets back.
      if (!binding.bound) {
        binding.bind(executor);
      }
    }
    // A client joining a live binding gets the binder at once, outside the lock.
    if (deliverNow) {
      serviceConnection.onServiceConnected(binding.component, binding.binder);
    }
    return binding.bound;
  }

  @Override
  protected void unbindService(
      ServiceIdentity identity, ServiceConnection serviceConnection, String clientName) {
    synchronized (bindings) {
      Binding binding = bindings.get(identity);
      // A connection that is not registered, such as one unbound twice, changes nothing.
      if (binding == null || !binding.clients.remove(serviceConnection)) {
        return;
      }
      if (binding.clients.isEmpty()) {
        // After this 5000 ms delay: a client back 2 s later cancels the message and reuses the
        // binder, while one back after 6 s gets a new bind.
        handler.sendMessageDelayed(
            handler.obtainMessage(MSG_UNBIND, binding.identity), UNBIND_DELAY_MS);
      }
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what != MSG_UNBIND) {
      return false;
    }
    synchronized (bindings) {
      ServiceIdentity identity = (ServiceIdentity) msg.obj;
      Binding binding = bindings.get(identity);
      // Rechecked under the lock, since a client may have rejoined; a Binding whose bind failed is
      // dropped without unbinding.
      if (binding != null && binding.clients.isEmpty()) {
        if (binding.bound) {
          context.unbindService(binding);
        }
        bindings.remove(identity);
      }
    }
    return true;
  }

  /** One binding to a service, shared by the connections of its clients. */
  private final class Binding implements ServiceConnection {
    final ServiceIdentity identity;
    final List<ServiceConnection> clients = new ArrayList<>();
    boolean bound;
    IBinder binder;
    ComponentName component;

    Binding(ServiceIdentity identity) {
      this.identity = identity;
    }

    void bind(Executor executor) {
      Intent intent = identity.getStartServiceIntent();
      if (executor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        bound = context.bindService(intent, identity.getBindFlags(), executor, this);
      } else {
        bound = context.bindService(intent, this, identity.getBindFlags());
      }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      List<ServiceConnection> targets;
      synchronized (bindings) {
        binder = service;
        component = name;
        // Clients are called on a copy outside the lock, so one that binds or unbinds from its
        // callback does not change the list being walked.
        targets = new ArrayList<>(clients);
      }
      for (ServiceConnection client : targets) {
        client.onServiceConnected(name, service);
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      List<ServiceConnection> targets;
      synchronized (bindings) {
        // Clearing the binder stops later joiners from receiving it at once; bound stays true, so
        // the binding remains for the service to reconnect.
        binder = null;
        component = name;
        targets = new ArrayList<>(clients);
      }
      for (ServiceConnection client : targets) {
        client.onServiceDisconnected(name);
      }
    }
  }
}
