/*
 * Single-method callback that receives a value of type O.
 */
package activity.result;

public interface ActivityResultCallback<O> {

    void onActivityResult(O o);
}
