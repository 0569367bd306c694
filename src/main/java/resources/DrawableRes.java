package resources;

import app.resources.R;

/**
 * Drawable resources of the availability notification.
 */
public final class DrawableRes {
    /** Icon of the notification's action button. */
    public static final int actionIcon = R.drawable.availability_action_icon;
}
