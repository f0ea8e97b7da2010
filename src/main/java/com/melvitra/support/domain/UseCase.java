/*
 * Base class for a unit of work: callers store request values and a result callback, then run()
 * hands the stored request values to the subclass's executeUseCase.
 */
package com.melvitra.support.domain;

public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValues> {

    public Q requestValues;

    public UseCaseCallback<P> useCaseCallback;

    public UseCaseCallback<P> getUseCaseCallback() {
        return useCaseCallback;
    }

    public void run() {
        executeUseCase(requestValues);
    }

    /**
     * Set before run(); run() reads this field, which stays null otherwise.
     */
    public void setRequestValues(final Q requestValues) {
        this.requestValues = requestValues;
    }

    public void setUseCaseCallback(final UseCaseCallback<P> useCaseCallback) {
        this.useCaseCallback = useCaseCallback;
    }

    protected abstract void executeUseCase(final Q requestValues);

    public interface RequestValues {
    }

    public interface ResponseValues {
    }

    public interface UseCaseCallback<R> {
        void onSuccess(R response);

        void onError(R response);
    }
}
