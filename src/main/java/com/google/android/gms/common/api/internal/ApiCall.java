package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import api.client.Api;
import api.client.GoogleApiClient;
import api.client.HasStatus;
import api.client.PendingResult;
import api.client.ResultCallback;

import app.internal.ResultListener;

import rpc.core.LooperHandler;

/**
 * One call of an Api, run by a GoogleApiClient on the connected client of that Api (doExecute).
 * The call completes once, through onSuccess or onFailure; the result then goes to the status
 * listeners at once and to the result callback on the looper of the GoogleApiClient.
 */
public abstract class ApiCall<R extends HasStatus, A extends Api.AnyClient> extends PendingResult<R>
        implements ResultListener<R> {

    private final Object lock = new Object();
    private final Api api;
    private final GoogleApiClient client;
    private final List<StatusCallback> statusListeners = new ArrayList<>();
    private ResultCallback<? super R> resultCallback;
    private R result;
    private boolean completed;

    protected ApiCall(Api api, GoogleApiClient client) {
        this.api = api;
        this.client = client;
    }

    /**
     * Runs the call on the client that the api's client builder made.
     */
    protected abstract void doExecute(A client) throws RemoteException;

    /**
     * The result that stands for a failure with the given status.
     */
    protected abstract R createFailedResult(Status status);

    public final Api.AnyClientKey getClientKey() {
        return api.getClientKey();
    }

    /**
     * Runs the call; a failing remote call completes it with an internal-error result.
     */
    public final void run(A client) {
        try {
            doExecute(client);
        } catch (RemoteException e) {
            onFailure(new Status(8, e.getLocalizedMessage(), null));
        }
    }

    @Override
    public void onSuccess(R value) {
        List<StatusCallback> listeners;
        ResultCallback<? super R> callback;
        synchronized (lock) {
            // Only the first outcome counts; later ones are dropped.
            if (completed) {
                return;
            }
            completed = true;
            result = value;
            listeners = new ArrayList<>(statusListeners);
            statusListeners.clear();
            callback = resultCallback;
        }
        for (StatusCallback listener : listeners) {
            listener.onStatus(value.getStatus());
        }
        if (callback != null) {
            deliver(callback, value);
        }
    }

    @Override
    public final void onFailure(Status status) {
        onSuccess(createFailedResult(status));
    }

    @Override
    public final void addStatusListener(StatusCallback listener) {
        R ready;
        synchronized (lock) {
            if (!completed) {
                statusListeners.add(listener);
                return;
            }
            ready = result;
        }
        listener.onStatus(ready.getStatus());
    }

    @Override
    public final void setResultCallback(ResultCallback<? super R> callback) {
        R ready;
        synchronized (lock) {
            if (!completed) {
                resultCallback = callback;
                return;
            }
            ready = result;
        }
        deliver(callback, ready);
    }

    private void deliver(final ResultCallback<? super R> callback, final R value) {
        Looper looper = client != null ? client.getLooper() : Looper.getMainLooper();
        Handler handler = new LooperHandler(looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(value);
            }
        });
    }
}
