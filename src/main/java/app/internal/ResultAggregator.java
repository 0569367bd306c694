/*
 * Gathers one ResolvableResult per ApiKey and counts pending down. The last expected result
 * completes the TaskCompletionSource: with the key-to-tag map if all results succeeded, or with an
 * ApiAvailabilityException built from the results if any failed.
 */
package app.internal;

import androidx.collection.ArrayMap;

import java.util.Set;

import play.availability.ResolvableResult;

import tasks.TaskCompletionSource;

import api.client.ApiAvailabilityException;

public final class ResultAggregator {

    private boolean hasFailure;
    private int pending;
    private ArrayMap tags;
    private ArrayMap results;
    private TaskCompletionSource callback;

    public final Set getKeys() {
        return results.keySet();
    }

    public final void addResult(ApiKey key, ResolvableResult result, String tag) {
        results.put(key, result);
        tags.put(key, tag);
        // Each call decrements, even for a key already stored; with pending 2, the first call
        // returns early and the second completes the task.
        pending--;
        if (!result.isSuccess()) {
            hasFailure = true;
        }
        if (pending != 0) {
            return;
        }
        if (hasFailure) {
            ApiAvailabilityException exception = new ApiAvailabilityException(results);
            callback.setException(exception);
            return;
        }
        callback.setResult(tags);
    }
}
