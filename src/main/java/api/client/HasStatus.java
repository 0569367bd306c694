/*
 * Implemented by result types that expose a Status.
 */
package api.client;

import com.google.android.gms.common.api.Status;

public interface HasStatus {
    Status getStatus();
}
