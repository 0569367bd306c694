package app.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Receiver for added packages: when com.google.android.gms is added it runs the action once and
 * unregisters itself.
 */
public final class PackageReceiverRegistration extends BroadcastReceiver {
    private final BaseAction action;
    private Context context;

    public PackageReceiverRegistration(BaseAction action) {
        this.action = action;
    }

    /** Keeps the context the receiver was registered with, for {@link #unregister()}. */
    public final void attach(Context context) {
        this.context = context;
    }

    /** Unregisters the receiver; later calls do nothing. */
    public final synchronized void unregister() {
        if (this.context != null) {
            this.context.unregisterReceiver(this);
        }
        this.context = null;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && "com.google.android.gms".equals(data.getSchemeSpecificPart())) {
            this.action.execute();
            unregister();
        }
    }
}
