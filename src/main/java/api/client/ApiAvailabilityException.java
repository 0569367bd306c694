/*
 * Signals that some or all queried APIs are unavailable, carrying a map from ApiKey to
 * ResolvableResult. getMessage builds the text on each call, with one "name: result" entry per
 * key.
 */
package api.client;

import androidx.collection.ArrayMap;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Set;

import play.availability.ResolvableResult;

import app.api.common.Preconditions;

import app.internal.ApiKey;

public class ApiAvailabilityException extends Exception {
    private final ArrayMap resultsByApi;

    public ApiAvailabilityException(ArrayMap resultApiMap) {
        this.resultsByApi = resultApiMap;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        ArrayList<String> entries = new ArrayList();
        // Stays true only if no result succeeds; an empty map therefore reports "None" and lists
        // nothing.
        boolean noneAvailable = true;
        for (ApiKey apiKey : (Set<ApiKey>) resultsByApi.keySet()) {
            ResolvableResult resolvableResult = Preconditions.checkNotNull((ResolvableResult) resultsByApi.get(apiKey));
            // For example, two keys where one succeeds give false, so the message begins "Some of
            // the queried APIs are unavailable."
            noneAvailable &= !resolvableResult.isSuccess();
            entries.add(apiKey.getApiName() + ": " + resolvableResult);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(noneAvailable ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ");
        sb.append(TextUtils.join("; ", entries));
        return sb.toString();
    }
}
