package app.internal;

import java.util.Set;

import play.availability.ResolvableResult;

import app.api.common.AccountAccessor;

/**
 * Receives the failed result, or on success an AccountAccessor with the set of scopes.
 */
public interface ResultHandler {
    
    void onFailure(ResolvableResult result);
    void onSuccess(AccountAccessor accessor, Set scopes);
}
