/*
 * Runnable carrying one SignInResponse to SignInCoordinator.handleSignInResponse. The coordinator
 * posts it to its handler, so the response is processed on that handler's thread.
 */
package app.internal;

import app.signin.internal.SignInResponse;

final class SignInResultRunnable implements Runnable {
    final SignInResponse response;
    final SignInCoordinator coordinator;

    SignInResultRunnable(SignInCoordinator coordinator, SignInResponse response) {
        this.coordinator = coordinator;
        this.response = response;
    }

    @Override
    public final void run() {
        SignInCoordinator.handleSignInResponse(this.coordinator, this.response);
    }
}
