package com.melvitra.support.dispatcher;

/**
 * Part of the dispatch response, includes data about the main configuration application.
 * <p>
 * The application is identified by {@link #getTitle()}, the version of the application is
 * {@link #getVersion()}.
 * The {@link #getBuildVersion()} can be used to identify if the data from the main configuration
 * application has to be updated at all.
 */
interface System {
    /**
     * String representation of the build version of the application.
     *
     * @return the build version, used for version comparisons
     */
    String getBuildVersion();

    /**
     * The title of the application.
     *
     * @return the title of the application
     */
    String getTitle();

    /**
     * The version of the application.
     *
     * @return the version of the application
     */
    String getVersion();
}
