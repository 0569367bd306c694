/*
 * Bundles the parameters of a service request into a parcelable object. The constructor replaces
 * null scopes, extras and feature arrays with empty values, so later code can read them without
 * null checks. It also uses the request version to decide how the account is obtained. Parcel
 * writing goes through GetServiceRequestCreator.
 */
package app.api.common;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import play.availability.Feature;
import safeparcel.AbstractSafeParcelable;

public class GetServiceRequest extends AbstractSafeParcelable {

  public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();

  /**
   * Shared empty arrays used as defaults for null inputs.
   */
  static final Scope[] EMPTY_SCOPES = new Scope[0];
  static final Feature[] EMPTY_FEATURES = new Feature[0];

  final int version;

  int clientLibraryVersion;

  final int serviceType;

  String packageName;

  IBinder accountAccessorBinder;

  Account account;

  Scope[] scopes;

  Bundle extras;

  Feature[] features;

  Feature[] requiredFeatures;

  boolean allowDelegation;

  int sessionTimeout;

  boolean useCache;

  private String attributionTag;

  GetServiceRequest(
      int version,
      int serviceType,
      int clientLibraryVersion,
      String packageName,
      IBinder accountAccessorBinder,
      Scope[] scopes,
      Bundle extras,
      Account account,
      Feature[] features,
      Feature[] requiredFeatures,
      boolean allowDelegation,
      int sessionTimeout,
      boolean useCache,
      String attributionTag) {
    // These assignments rebind the parameters, not the fields; the fields are set from them
    // further down.
    scopes = scopes == null ? EMPTY_SCOPES : scopes;
    extras = extras == null ? new Bundle() : extras;
    features = features == null ? EMPTY_FEATURES : features;
    requiredFeatures = requiredFeatures == null ? EMPTY_FEATURES : requiredFeatures;

    this.version = version;
    this.serviceType = serviceType;
    this.clientLibraryVersion = clientLibraryVersion;

    if ("com.google.android.gms".equals(packageName)) {
      this.packageName = "com.google.android.gms";
    } else {
      this.packageName = packageName;
    }

    // Older versions pass an account accessor binder instead of an account.
    if (version < 2) {
      this.account = null;
      if (accountAccessorBinder != null) {
        this.account =
            AccountAccessor.getAccount(AccountAccessor.Stub.asInterface(accountAccessorBinder));
      }
    } else {
      this.accountAccessorBinder = accountAccessorBinder;
      this.account = account;
    }

    this.scopes = scopes;
    this.extras = extras;
    this.features = features;
    this.requiredFeatures = requiredFeatures;
    this.allowDelegation = allowDelegation;
    this.sessionTimeout = sessionTimeout;
    this.useCache = useCache;
    this.attributionTag = attributionTag;
  }

  public final String getAttributionTag() {
    return attributionTag;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    GetServiceRequestCreator.writeToParcel(this, dest, flags);
  }
}
