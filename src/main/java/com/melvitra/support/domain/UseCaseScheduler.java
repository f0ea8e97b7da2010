/*
 * Contract for running a Runnable, returning its Future, and delivering use-case success or error
 * responses to a callback.
 */
package com.melvitra.support.domain;

import java.util.concurrent.Future;

public interface UseCaseScheduler {
    Future execute(Runnable runnable);

    <V extends UseCase.ResponseValues> void notifySuccess(final V response, final UseCase.UseCaseCallback<V> useCaseCallback);

    <V extends UseCase.ResponseValues> void notifyError(final V response, final UseCase.UseCaseCallback<V> useCaseCallback);

}
