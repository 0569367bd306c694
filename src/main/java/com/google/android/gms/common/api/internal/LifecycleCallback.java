package com.google.android.gms.common.api.internal;

import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Receives the lifecycle events of the activity a lifecycle fragment is attached to. Each event
 * does nothing unless a subclass overrides it.
 */
public abstract class LifecycleCallback {

    /** Called from the fragment's onCreate with the bundle saved under this callback's tag. */
    public void onCreate(Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onStop() {}

    public void onDestroy() {}

    /** Writes this callback's state into its own bundle. */
    public void onSaveInstanceState(Bundle outState) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /** Prints this callback's state as part of the fragment's dump. */
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}
}
