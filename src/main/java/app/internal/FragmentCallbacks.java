/*
 * Two callbacks: connection suspended with an int cause, and connected with a Bundle.
 */
package app.internal;

import android.os.Bundle;

public interface FragmentCallbacks {
    
    void onConnectionSuspended(int cause);
    void onConnected(Bundle bundle);
}
