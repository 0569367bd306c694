package rpc.dynamic;

import android.os.IInterface;

import rpc.stub.BinderStub;

/** Binder interface for wrapped objects. */
public interface ObjectWrapper extends IInterface {

  /** Binder stub for {@link ObjectWrapper}. */
  abstract class Stub extends BinderStub implements ObjectWrapper {

    /**
     * Must match the proxy's interface token, or non-system transactions are rejected.
     */
    private static final String INTERFACE_NAME = "com.google.android.gms.dynamic.IObjectWrapper";

    public Stub() {
      super(INTERFACE_NAME);
    }
  }
}
