/*
 * Keeps the latest device position as text by acting as the listener of a LocationManager that it
 * creates and starts in its constructor. Fixes arrive through onLocationChanged, which overwrites
 * the stored latitude and longitude and clears the pending flag, while a shown settings dialog
 * sets that flag. Callers poll the getters and isLocationPending. Errors, fallback, permission
 * explanation and resolution callbacks are only logged.
 */
package location2;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.view.View;

import locator.LocationManager;

import logging.Log2;

class LocationHelper implements LocationManager.LocationListener {

    /**
     * Created here and shared with callers through getLocator.
     */
    private final LocationManager locator;
    /**
     * Both coordinates stay null until the first non-null fix arrives.
     */
    private String latitude;
    private String longitude;
    private boolean locationPending = false;

    public LocationHelper(Context context) {

        locator = new LocationManager(context, this, LocationManager.LocationPriority.HIGH, 5000L, false);
        locator.setEnabled(true);

        locator.initialize();
    }

    public String getLatitude() {
        return latitude;
    }

    @Override
    public void onRestartRequested() {
        locator.stopUpdates();
        locator.startUpdates();
    }

    @Override
    public void onSettingsDialogShown(View.OnClickListener switchOnListener, DialogInterface.OnClickListener declineListener) {
        // Marks a fix as awaited while the dialog is up; the passed listeners are not kept, so the
        // user's choice is not acted on here.
        locationPending = true;
    }

    @Override
    public void onLocationError(LocationManager.LocationError locationError, String message) {
        Log2.log("i", "Error: " + message);
    }

    @Override
    public void onFallBackToSystemSettings(View.OnClickListener openSettingsListener, DialogInterface.OnClickListener declineListener) {
        Log2.log("i", "onFallBackToSystemSettings: ");
    }

    @Override
    public void onExplainLocationPermission() {
        Log2.log("i", "onExplainLocationPermission: ");
    }

    @Override
    public void onResolutionRequired() {

        Log2.log("i", "LocationSettingsStatusCodes.RESOLUTION_REQUIRED: Please Turn on GPS location service.");
    }

    @Override
    public void onLocationChanged(Location location) {

        // A null fix is ignored, leaving the previous coordinates and the pending flag unchanged.
        if (location == null) {
            return;
        }
        // String concatenation turns the double into text, so 48.8566 is stored as "48.8566".
        latitude = "" + location.getLatitude();
        longitude = "" + location.getLongitude();
        locationPending = false;
    }

    public LocationManager getLocator() {
        return locator;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * False at first, true from a shown settings dialog until the next non-null fix.
     */
    public boolean isLocationPending() {
        return locationPending;
    }
}
