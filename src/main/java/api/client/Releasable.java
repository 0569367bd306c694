/*
 * Implemented by objects whose resources the holder frees by calling release.
 */
package api.client;

public interface Releasable {
    void release();
}
