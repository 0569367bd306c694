package app.http;

/**
 * Marker interface without members.
 */
public interface Marker {

}
