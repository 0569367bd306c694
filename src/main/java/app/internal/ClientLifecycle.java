/*
 * Lifecycle contract for a client host that attaches and detaches ApiCalls, reports whether it is
 * connected, dumps diagnostics and reacts to start, stop and destroy.
 */
package app.internal;

import com.google.android.gms.common.api.internal.ApiCall;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ClientLifecycle {
    ApiCall attachCallback(ApiCall callback);

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    void onDestroy();

    ApiCall detachCallback(ApiCall callback);

    boolean isConnected();

    void onStart();

    void onStop();
}
