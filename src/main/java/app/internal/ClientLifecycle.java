package app.internal;

import com.google.android.gms.common.api.internal.OooO0O0_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Lifecycle of a client: start, stop, destroy, state dump and attaching API calls.
 */
public interface ClientLifecycle {
    OooO0O0_2 attachCallback(OooO0O0_2 callback);

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    void onDestroy();

    OooO0O0_2 detachCallback(OooO0O0_2 callback);

    boolean isConnected();

    void onStart();

    void onStop();
}
