/*
 * Declares two no-argument callbacks, resumeMe and destroyView, for implementers to supply.
 */
package com.galnomex.sos;

public interface MainTabFragment {

    void resumeMe();

    void destroyView();

}
