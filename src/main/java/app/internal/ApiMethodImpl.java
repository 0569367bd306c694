/*
 * Base for API methods built with an index, whose subclasses decide which targets they accept and
 * which features each target requires.
 */
package app.internal;

import play.availability.Feature;

public abstract class ApiMethodImpl extends com.google.android.gms.common.api.internal.ApiMethod {
    public ApiMethodImpl(int index) {
        super(index);
    }

    public abstract boolean accepts(com.google.android.gms.common.api.internal.ApiMethodTarget target);

    public abstract Feature[] getRequiredFeatures(com.google.android.gms.common.api.internal.ApiMethodTarget target);
}
