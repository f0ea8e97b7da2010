package com.melvitra.support.architecture;

/**
 * A presenter bound to one view at a time: takeView attaches it, dropView detaches it.
 */
public interface BasePresenter<T> {

    void takeView(T view);

    void dropView();
}
