/*
 * Rebuilds a Scope from its parcel; field 1 gives the URI and every other field id is skipped.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** Reads a Scope: field 1 is its URI. */
public final class ScopeCreator implements Parcelable.Creator<Scope> {

  @Override
  public Scope createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    String scopeUri = null;
    // Loops field by field up to the end the header reported; if id 1 never appears, the Scope is
    // built with a null URI.
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      if (SafeParcelReader.getFieldId(header) == 1) {
        scopeUri = SafeParcelReader.createString(in, header);
      } else {
        SafeParcelReader.skipUnknownField(in, header);
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return new Scope(scopeUri);
  }

  @Override
  public Scope[] newArray(int size) {
    return new Scope[size];
  }
}
