/*
 * Converts a GetServiceRequest to and from its tagged parcel form. writeToParcel wraps all
 * fourteen fields in one object header, each tagged with its id. createFromParcel reads tagged
 * fields until the header's end and switches on each id, so it does not depend on the order fields
 * arrive in. The two methods share no state: they agree only through the ids, which must match
 * pairwise, and through the constructor's argument order.
 */
package app.api.common;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import play.availability.Feature;
import safeparcel.SafeParcelReader;
import safeparcel.SafeParcelWriter;

/**
 * Writes and reads a GetServiceRequest. The field ids follow the constructor's argument order:
 * 1 version, 2 service type, 3 client library version, 4 package name, 5 account accessor
 * binder, 6 scopes, 7 extras, 8 account, 9 features, 10 required features, 11 allow delegation,
 * 12 session timeout, 13 use cache, 14 attribution tag. Unknown ids are skipped; a missing field
 * leaves 0, false or null.
 */
public final class GetServiceRequestCreator implements Parcelable.Creator {

  static void writeToParcel(GetServiceRequest request, Parcel dest, int flags) {
    // The position returned here is handed to finishObjectHeader at the end, so every field write
    // has to sit between the two calls to land inside the object.
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, request.version);
    SafeParcelWriter.writeInt(dest, 2, request.serviceType);
    SafeParcelWriter.writeInt(dest, 3, request.clientLibraryVersion);
    SafeParcelWriter.writeString(dest, 4, request.packageName, false);
    SafeParcelWriter.writeIBinder(dest, 5, request.accountAccessorBinder, false);
    SafeParcelWriter.writeTypedArray(dest, 6, request.scopes, flags, false);
    SafeParcelWriter.writeBundle(dest, 7, request.extras, false);
    SafeParcelWriter.writeParcelable(dest, 8, request.account, flags, false);
    SafeParcelWriter.writeTypedArray(dest, 9, request.features, flags, false);
    SafeParcelWriter.writeTypedArray(dest, 10, request.requiredFeatures, flags, false);
    SafeParcelWriter.writeBoolean(dest, 11, request.allowDelegation);
    SafeParcelWriter.writeInt(dest, 12, request.sessionTimeout);
    SafeParcelWriter.writeBoolean(dest, 13, request.useCache);
    SafeParcelWriter.writeString(dest, 14, request.getAttributionTag(), false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    // The returned end bounds the loop below; this object's fields lie between the current
    // position and end.
    int end = SafeParcelReader.validateObjectHeader(in);
    // These defaults survive when a field is absent, so a parcel written without id 14 yields a
    // request whose attribution tag is null.
    int version = 0;
    int serviceType = 0;
    int clientLibraryVersion = 0;
    String packageName = null;
    IBinder accountAccessorBinder = null;
    Scope[] scopes = null;
    Bundle extras = null;
    Account account = null;
    Feature[] features = null;
    Feature[] requiredFeatures = null;
    boolean allowDelegation = false;
    int sessionTimeout = 0;
    boolean useCache = false;
    String attributionTag = null;
    // Each pass consumes one tagged field. A repeated id overwrites the earlier value, so with two
    // id 12 fields the second timeout wins.
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          version = SafeParcelReader.readInt(in, header);
          break;
        case 2:
          serviceType = SafeParcelReader.readInt(in, header);
          break;
        case 3:
          clientLibraryVersion = SafeParcelReader.readInt(in, header);
          break;
        case 4:
          packageName = SafeParcelReader.createString(in, header);
          break;
        case 5:
          accountAccessorBinder = SafeParcelReader.readIBinder(in, header);
          break;
        case 6:
          // The element creator must match what the writer put under id 6, which is Scope objects
          // here.
          scopes = SafeParcelReader.createTypedArray(in, header, Scope.CREATOR);
          break;
        case 7:
          extras = SafeParcelReader.createBundle(in, header);
          break;
        case 8:
          account = SafeParcelReader.createParcelable(in, header, Account.CREATOR);
          break;
        case 9:
          features = SafeParcelReader.createTypedArray(in, header, Feature.CREATOR);
          break;
        case 10:
          requiredFeatures = SafeParcelReader.createTypedArray(in, header, Feature.CREATOR);
          break;
        case 11:
          allowDelegation = SafeParcelReader.readBoolean(in, header);
          break;
        case 12:
          sessionTimeout = SafeParcelReader.readInt(in, header);
          break;
        case 13:
          useCache = SafeParcelReader.readBoolean(in, header);
          break;
        case 14:
          attributionTag = SafeParcelReader.createString(in, header);
          break;
        default:
          // An id outside 1 to 14, such as 15, is stepped over so the known fields around it still
          // read.
          SafeParcelReader.skipUnknownField(in, header);
          break;
      }
    }
    // Checks that the reads ended at the boundary the header gave rather than past it.
    SafeParcelReader.ensureAtEnd(in, end);
    // Arguments go in constructor order, which is the same order the ids follow.
    return new GetServiceRequest(version, serviceType, clientLibraryVersion, packageName,
        accountAccessorBinder, scopes, extras, account, features, requiredFeatures, allowDelegation,
        sessionTimeout, useCache, attributionTag);
  }

  @Override
  public final Object[] newArray(int size) {
    return new GetServiceRequest[size];
  }
}
