/*
 * Deferred action that starts a stored intent from a host fragment for a result, so the outcome
 * comes back under the stored request code.
 */
package app.api.common;

import android.content.Intent;

import app.internal.LifecycleFragment;

final class ActivityLauncher extends ErrorIntents {
	final Intent intent;
	final LifecycleFragment host;
	final int requestCode;

	ActivityLauncher(Intent intent, LifecycleFragment fragment, int requestCode) {
		this.intent = intent;
		this.host = fragment;
		this.requestCode = requestCode;
	}

	@Override
	public final void execute() {
		// A null intent makes execute do nothing.
		if (this.intent != null) {
			this.host.startActivityForResult(intent, this.requestCode);
		}
	}
}
