package play.availability;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handles the delayed message (what 1) sent while the services app is updating: checks the
 * availability again and, if the user can still fix it, posts the error notification.
 */
final class DismissHandler extends Handler {
    private final PlayServicesAvailability availability;
    private final Context context;

    DismissHandler(PlayServicesAvailability availability, Context context) {
        super(Looper.getMainLooper());
        this.availability = availability;
        this.context = context.getApplicationContext();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            int errorCode = availability.isGooglePlayServicesAvailable(context);
            if (availability.isUserRecoverableError(errorCode)) {
                availability.showErrorNotification(context, errorCode);
            }
        }
    }
}
