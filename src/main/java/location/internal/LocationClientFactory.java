/*
 * Api.ClientBuilder that creates a LocationClient from the context, looper, settings and
 * connection callbacks it is given.
 */
package location.internal;

import android.content.Context;
import android.os.Looper;

import api.client.Api;

import app.api.common.ClientSettings;

import app.internal.ConnectionResultListener;
import app.internal.FragmentCallbacks;

final class LocationClientFactory extends Api.ClientBuilder {

  @Override
  public final Api.Client buildClient(Context ctxt, Looper ambientLooper,
      ClientSettings clientSettings, Object options,
      FragmentCallbacks connectionCallbacks,
      ConnectionResultListener connectionFailedListener) {
    // options must be a LocationApiOptions or null, or this cast throws ClassCastException.
    LocationApiOptions obj = (LocationApiOptions) options;
    return new LocationClient(ctxt, ambientLooper, clientSettings, connectionCallbacks,
        connectionFailedListener);
  }
}
