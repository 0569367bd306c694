package location.internal;

import runtime.ConstructorMarker;

/**
 * Companion of ClientIdentity (its DEFAULT_ATTRIBUTION). It has no state, and its public
 * constructor ignores the marker argument.
 */
public final class AttributionHolder {

    private AttributionHolder() {
    }

    public AttributionHolder(ConstructorMarker constructorMarker) {
        this();
    }
}
