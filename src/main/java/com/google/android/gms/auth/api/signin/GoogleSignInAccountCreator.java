/*
 * Rebuilds a GoogleSignInAccount from the parcel its writeToParcel produced, reading fields by id
 * in whatever order they arrive.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** Reads a GoogleSignInAccount: field 1 the id, 2 the e-mail address. */
public final class GoogleSignInAccountCreator implements Parcelable.Creator<GoogleSignInAccount> {

  @Override
  public GoogleSignInAccount createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    String id = null;
    String email = null;
    // Reads one field per pass until the position reaches the end that the object header gave; a
    // field that never appears leaves id or email null.
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          id = SafeParcelReader.createString(in, header);
          break;
        case 2:
          email = SafeParcelReader.createString(in, header);
          break;
        // Ids other than 1 and 2 are skipped rather than failing, so a parcel carrying extra
        // fields still reads.
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    SafeParcelReader.ensureAtEnd(in, end);
    return new GoogleSignInAccount(id, email);
  }

  @Override
  public GoogleSignInAccount[] newArray(int size) {
    return new GoogleSignInAccount[size];
  }
}
