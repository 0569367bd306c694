package location.internal;

import location.LocationApiMarker;

/** Empty `LocationApiMarker` implementation. */
public final class EmptyCallback implements LocationApiMarker {}
