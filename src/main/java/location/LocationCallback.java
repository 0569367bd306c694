/*
 * Binder interface for location callbacks; it declares no methods of its own.
 */
package location;

import android.os.IInterface;

public interface LocationCallback extends IInterface {
}
