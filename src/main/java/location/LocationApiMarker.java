/*
 * Empty deprecated marker interface; LocationServices exposes an instance of it as LEGACY_API.
 */
package location;

@Deprecated
public interface LocationApiMarker {}
