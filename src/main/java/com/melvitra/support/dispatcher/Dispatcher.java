/*
 * Public dispatcher interface; its nested types are empty markers, except SystemInfoCallback,
 * which receives system info.
 */
package com.melvitra.support.dispatcher;

@SuppressWarnings({"WeakerAccess", "unused"})
public interface Dispatcher {

    interface SystemInfo {

    }

    interface Result {

    }

    interface Config {

    }

    interface Callback {

    }

    interface SystemInfoCallback {

        void onSystemInfo(SystemInfo systemInfo);

    }

}
