/*
 * Receives a settings result through the Binder callback interface and passes it straight to the
 * ResultListener as a success.
 */
package location.internal;

import app.internal.ResultListener;

import location.LocationSettingsResult;

final class SettingsCallbackAdapter extends SettingsCallbacksStub {

  final ResultListener callback;

  SettingsCallbackAdapter(ResultListener callback) {
    super();
    this.callback = callback;
  }

  @Override
  public final void onSettingsResult(LocationSettingsResult result) {
    callback.onSuccess(result);
  }
}
