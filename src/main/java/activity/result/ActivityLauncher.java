/*
 * Abstract launcher for an input of type I; launch delegates to launchWithOptions with null
 * options.
 */
package activity.result;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ActivityLauncher<I> {

    public abstract void launchWithOptions(I obj, ActivityOptionsCompat options);

    public void launch(I obj) {
        launchWithOptions(obj, null);
    }

    public abstract void close();
}
