package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

/**
 * An invisible activity that starts a resolution {@link PendingIntent} for result, passes the
 * result on to its own caller and finishes.
 */
public class GoogleApiActivity extends Activity {
    private static final String EXTRA_PENDING_INTENT = "pending_intent";
    private static final String EXTRA_REQUEST_CODE = "request_code";
    private static final String EXTRA_FROM_NOTIFICATION = "from_notification";
    private static final String STATE_STARTED = "resolution_started";

    private boolean resolutionStarted;

    /**
     * Builds the intent that starts this activity.
     *
     * @param pendingIntent    The resolution to start.
     * @param requestCode      Request code the resolution is started with.
     * @param fromNotification Whether the intent is sent from a notification.
     */
    public static Intent createIntent(
            Context context, PendingIntent pendingIntent, int requestCode, boolean fromNotification) {
        Intent intent = new Intent(context, GoogleApiActivity.class);
        intent.putExtra(EXTRA_PENDING_INTENT, pendingIntent);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_FROM_NOTIFICATION, fromNotification);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity waits for the result of the resolution it already started.
        if (savedInstanceState != null) {
            resolutionStarted = savedInstanceState.getBoolean(STATE_STARTED);
        }
        if (resolutionStarted) {
            return;
        }
        PendingIntent pendingIntent = getIntent().getParcelableExtra(EXTRA_PENDING_INTENT);
        try {
            startIntentSenderForResult(
                    pendingIntent.getIntentSender(),
                    getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0),
                    null, 0, 0, 0);
            resolutionStarted = true;
        } catch (IntentSender.SendIntentException e) {
            Log.e("GoogleApiActivity", "Failed to launch pendingIntent", e);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_STARTED, resolutionStarted);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resolutionStarted = false;
        setResult(resultCode, data);
        finish();
    }
}
