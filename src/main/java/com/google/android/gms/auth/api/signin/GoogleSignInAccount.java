package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/** A signed-in account, named by its id and e-mail address. */
public final class GoogleSignInAccount extends AbstractSafeParcelable {

  public static final Parcelable.Creator<GoogleSignInAccount> CREATOR =
      new GoogleSignInAccountCreator();

  private final String id;
  private final String email;

  public GoogleSignInAccount(String id, String email) {
    this.id = id;
    this.email = email;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Ids 1 and 2 must stay in step with GoogleSignInAccountCreator.
    SafeParcelWriter.writeString(dest, 1, id, false);
    SafeParcelWriter.writeString(dest, 2, email, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
