/*
 * Receives a result of type R once it is delivered.
 */
package api.client;

public interface ResultCallback<R extends HasStatus> {
    void onResult(R r);
}
