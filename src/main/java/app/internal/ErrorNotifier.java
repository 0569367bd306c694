/*
 * SignInCoordinator posts this when no scopes are required. When it runs, it fails the
 * coordinator's result handler with result code 4.
 */
package app.internal;

import play.availability.ResolvableResult;

final class ErrorNotifier implements Runnable {
    final SignInCoordinator coordinator;

    ErrorNotifier(SignInCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public final void run() {
        SignInCoordinator.getResultHandler(this.coordinator).onFailure(new ResolvableResult(4));
    }
}
