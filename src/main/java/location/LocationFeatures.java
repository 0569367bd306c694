/*
 * Declares a fixed set of named location Features and gathers them into one array. Each Feature
 * pairs a name string with a long value. Every constant uses 1 except get_current_location, which
 * uses 2.
 */
package location;

import play.availability.Feature;

public final class LocationFeatures {
    /**
     * Lists all fourteen constants below, in the order they are declared.
     */
    public static final Feature[] allFeatures;
    public static final Feature nameUlrPrivate;
    public static final Feature nameSleepSegmentRequest;
    public static final Feature getLastActivityFeatureId;
    public static final Feature supportContextFeatureId;
    public static final Feature getCurrentLocation;
    public static final Feature getLastLocationWithRequest;
    public static final Feature setMockModeWithCallback;
    public static final Feature setMockLocationWithCallback;
    public static final Feature injectLocationWithCallback;
    public static final Feature locationUpdatesWithCallback;
    public static final Feature useSafeParcelableInIntents;
    public static final Feature flpDebugUpdates;
    public static final Feature googleLocationAccuracyEnabled;
    public static final Feature geofencesWithCallback;

    static {
        nameUlrPrivate = new Feature("name_ulr_private", 1L);
        nameSleepSegmentRequest = new Feature("name_sleep_segment_request", 1L);
        getLastActivityFeatureId = new Feature("get_last_activity_feature_id", 1L);
        supportContextFeatureId = new Feature("support_context_feature_id", 1L);
        // The only constant created with 2 rather than 1.
        getCurrentLocation = new Feature("get_current_location", 2L);
        getLastLocationWithRequest = new Feature("get_last_location_with_request", 1L);
        setMockModeWithCallback = new Feature("set_mock_mode_with_callback", 1L);
        setMockLocationWithCallback = new Feature("set_mock_location_with_callback", 1L);
        injectLocationWithCallback = new Feature("inject_location_with_callback", 1L);
        locationUpdatesWithCallback = new Feature("location_updates_with_callback", 1L);
        useSafeParcelableInIntents = new Feature("use_safe_parcelable_in_intents", 1L);
        flpDebugUpdates = new Feature("flp_debug_updates", 1L);
        googleLocationAccuracyEnabled = new Feature("google_location_accuracy_enabled", 1L);
        geofencesWithCallback = new Feature("geofences_with_callback", 1L);
        // Built last in the static block because it reads the fields above; building it any
        // earlier would leave nulls in the array.
        allFeatures = new Feature[]{nameUlrPrivate, nameSleepSegmentRequest, getLastActivityFeatureId, supportContextFeatureId, getCurrentLocation, getLastLocationWithRequest, setMockModeWithCallback, setMockLocationWithCallback, injectLocationWithCallback, locationUpdatesWithCallback, useSafeParcelableInIntents, flpDebugUpdates, googleLocationAccuracyEnabled, geofencesWithCallback};
    }
}
