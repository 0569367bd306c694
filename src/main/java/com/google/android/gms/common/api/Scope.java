/*
 * Wraps an OAuth scope URI as an immutable parcelable value, written as a single string field (id
 * 1) that ScopeCreator reads back.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/** An OAuth scope, named by its URI. Two scopes are equal when their URIs are. */
public final class Scope extends AbstractSafeParcelable {

  public static final Parcelable.Creator<Scope> CREATOR = new ScopeCreator();

  private final String scopeUri;

  public Scope(String scopeUri) {
    this.scopeUri = scopeUri;
  }

  @Override
  public boolean equals(Object obj) {
    // The same instance is equal at once; otherwise only the URI is compared, so two Scope objects
    // made from the same string can stand for each other as map keys or set members.
    return obj == this || (obj instanceof Scope && scopeUri.equals(((Scope) obj).scopeUri));
  }

  @Override
  public int hashCode() {
    // Hashes the URI alone, keeping it consistent with equals.
    return scopeUri.hashCode();
  }

  @Override
  public String toString() {
    return scopeUri;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, scopeUri, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
