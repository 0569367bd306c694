package app.api.common;

import android.content.Context;

import app.resources.R;

/**
 * Texts shown for services availability error codes: dialog title, message and
 * button, notification title and text, and the notification channel name.
 */
public final class ErrorStrings {

  /** The dialog title for the code, or null when the dialog has none. */
  public static String getErrorTitle(Context context, int errorCode) {
    switch (errorCode) {
      case 1:
        return context.getString(R.string.availability_missing_title);
      case 2:
        return context.getString(R.string.availability_update_title);
      case 3:
        return context.getString(R.string.availability_disabled_title);
      case 18:
        return context.getString(R.string.availability_updating_title);
      default:
        return null;
    }
  }

  /** The dialog message for the code; codes without their own text get a general one. */
  public static String getErrorMessage(Context context, int errorCode) {
    switch (errorCode) {
      case 1:
        return context.getString(R.string.availability_missing_text);
      case 2:
        return context.getString(R.string.availability_update_text);
      case 3:
        return context.getString(R.string.availability_disabled_text);
      case 18:
        return context.getString(R.string.availability_updating_text);
      default:
        return context.getString(R.string.availability_unknown_text);
    }
  }

  /** The label of the button that starts the resolution, or null when the code has none. */
  public static String getErrorButton(Context context, int errorCode) {
    switch (errorCode) {
      case 1:
        return context.getString(R.string.availability_missing_button);
      case 2:
        return context.getString(R.string.availability_update_button);
      case 3:
        return context.getString(R.string.availability_disabled_button);
      default:
        return null;
    }
  }

  /** The notification title for the code. */
  public static String getNotificationTitle(Context context, int errorCode) {
    if (errorCode == 6) {
      return context.getString(R.string.availability_resolution_title);
    }
    String title = getErrorTitle(context, errorCode);
    return title != null ? title : context.getString(R.string.availability_problem_title);
  }

  /** The notification text for the code. */
  public static String getNotificationText(Context context, int errorCode) {
    switch (errorCode) {
      case 1:
        return context.getString(R.string.availability_missing_notification);
      case 2:
        return context.getString(R.string.availability_update_notification);
      case 3:
        return context.getString(R.string.availability_disabled_notification);
      case 6:
        return context.getString(R.string.availability_resolution_notification);
      default:
        return getErrorMessage(context, errorCode);
    }
  }

  /** The name of the notification channel the availability notifications are posted to. */
  public static String getChannelName(Context context) {
    return context.getString(R.string.availability_channel_name);
  }
}
