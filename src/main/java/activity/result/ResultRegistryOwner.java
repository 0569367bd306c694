/*
 * Exposes a ResultRegistry through a single getter for implementing types.
 */
package activity.result;

public interface ResultRegistryOwner {

    ResultRegistry getResultRegistry();
}
