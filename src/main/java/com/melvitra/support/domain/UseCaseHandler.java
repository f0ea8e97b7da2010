/*
 * Wraps each use case's callback so that onSuccess and onError go through the scheduler instead of
 * straight to the caller. With the default ThreadPoolScheduler, run executes on a cached thread
 * pool and both outcomes are posted to the main looper's Handler, so callers can touch views in
 * their callbacks. getInstance creates a shared instance lazily, and the public constructor
 * accepts another scheduler.
 */
package com.melvitra.support.domain;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs use cases through a {@link UseCaseScheduler}: the use case on a background thread, its
 * result or error back to the caller's callback on the main thread.
 */
public class UseCaseHandler {

    private static UseCaseHandler instance;

    private final UseCaseScheduler scheduler;

    public UseCaseHandler(UseCaseScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Synchronized so that concurrent first calls create only one shared instance.
     */
    public static synchronized UseCaseHandler getInstance() {
        if (instance == null) {
            instance = new UseCaseHandler(new ThreadPoolScheduler());
        }
        return instance;
    }

    /**
     * The returned Future lets the caller cancel a run that has not finished.
     */
    public <Q extends UseCase.RequestValues, P extends UseCase.ResponseValues> Future execute(final UseCase<Q, P> useCase, Q values, final UseCase.UseCaseCallback<P> callback) {
        // The request values and the wrapping callback are set before scheduling, since run may
        // start on another thread at once.
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UseCase.UseCaseCallback<P>() {
            @Override
            public void onSuccess(P response) {
                scheduler.notifySuccess(response, callback);
            }

            @Override
            public void onError(P response) {
                scheduler.notifyError(response, callback);
            }
        });
        return scheduler.execute(useCase::run);
    }

    static final class ThreadPoolScheduler implements UseCaseScheduler {

        /**
         * A cached pool creates threads as needed and reuses idle ones, so several use cases can
         * run in parallel.
         */
        private final ExecutorService executor = Executors.newCachedThreadPool();
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public Future execute(Runnable runnable) {
            return executor.submit(runnable);
        }

        @Override
        public <V extends UseCase.ResponseValues> void notifySuccess(final V response, final UseCase.UseCaseCallback<V> useCaseCallback) {
            handler.post(() -> useCaseCallback.onSuccess(response));
        }

        @Override
        public <V extends UseCase.ResponseValues> void notifyError(final V response, final UseCase.UseCaseCallback<V> useCaseCallback) {
            handler.post(() -> useCaseCallback.onError(response));
        }
    }
}
