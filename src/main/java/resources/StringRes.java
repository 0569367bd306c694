package resources;

import app.resources.R;

/**
 * String resources of the availability notification.
 */
public final class StringRes {
    /** Label of the notification's action button. */
    public static final int actionLabel = R.string.availability_action_label;
    /** Ticker text of the notification. */
    public static final int tickerText = R.string.availability_ticker;
}
