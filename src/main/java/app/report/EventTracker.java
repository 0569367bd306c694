/*
 * Turns analytics-style event details into a Bundle through AppDirs helpers and hands it to the
 * EventDispatcher singleton along with the target URL. EventTracker is itself a lazily created
 * singleton. Its three report methods differ only in which builder they use, which fields they
 * fill and the boolean passed to dispatch.
 */
package app.report;

import android.os.Bundle;

import app.threading.AppDirs;

public class EventTracker {
    protected static EventTracker instance = null;

    /**
     * The method is synchronized, so concurrent first calls still create only one instance; the
     * protected constructor and field let a subclass supply its own.
     */
    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    protected EventTracker() {}

    /**
     * The body is empty, so calls do nothing in this class unless a subclass overrides it.
     */
    public void onEventRecorded(int eventLevel,
                                String recordTime,
                                String eventName,
                                String eventStatus,
                                String clientTag,
                                Long clientTime,
                                int eventType,
                                int isMonitored,
                                String serverActionHost) {
    }

    public void reportEvent(String templateId, String targetURL,
            String groupName, String eventCategory, String eventAction,
            String eventLabel) {
        Bundle eventBundle = AppDirs.buildEventBundle(templateId, groupName, eventCategory, eventAction,
                targetURL, eventLabel);

        // Only this basic path passes true to dispatch; both extended paths pass false.
        EventDispatcher.getInstance().dispatch(eventBundle, targetURL, true);
    }

    public void reportExtendedEvent(String templateId, String targetURL,
                                    String groupName, String eventCategory,
                                    String eventAction, String eventLabel, String eventName,
                                    String sfId) {
        // The builder takes category and action before groupName, unlike buildEventBundle. Here
        // eventName and sfId fill the eighth and ninth slots, and the rest are empty strings.
        Bundle eventBundle = AppDirs.buildExtendedEventBundle(templateId, eventCategory, eventAction, groupName,
                targetURL, eventLabel, "", eventName, sfId, "", "", "");

        EventDispatcher.getInstance().dispatch(eventBundle, targetURL, false);
    }

    public void reportFullEvent(String templateId, String targetURL,
                                    String groupName, String eventCategory,
                                    String eventAction, String eventLabel, String eventName,
                                    String sfId, String accountId, String language) {
        // Compared with reportExtendedEvent, eventName moves to the seventh slot and sfId to the
        // tenth, followed by accountId and language.
        Bundle eventBundle = AppDirs.buildExtendedEventBundle(templateId, eventCategory, eventAction, groupName,
                targetURL, eventLabel, eventName, "", "", sfId, accountId, language);

        EventDispatcher.getInstance().dispatch(eventBundle, targetURL, false);
    }
}
