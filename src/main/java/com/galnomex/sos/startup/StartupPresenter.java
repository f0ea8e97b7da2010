/*
 * Schedules the startup decision 800 ms after startDelayedStartup on a Handler, then asks the Play
 * update manager for update info. One availability value sends the view to the update screen; any
 * other value, or a failed query, runs the login step, which refreshes the token when online,
 * opens main offline when a user is stored, and otherwise shows the error. The presenter is a
 * process-wide singleton and the view can be null between dropView and takeView, so each view call
 * is guarded and results arriving then are dropped.
 */
package com.galnomex.sos.startup;

import android.os.Handler;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.google.android.play.core.appupdate.AppUpdateManager;

import app.util.NetworkUtil;

public final class StartupPresenter implements StartupContract.Presenter {

	private static final String TAG = "StartupPresenter";
	private static final int SPLASH_DELAY_IN_MS = 800;

	private static StartupContract.Presenter Instance;

	private StartupContract.View view;
	private Handler handler;

	private final Runnable endSplashRunnable = new Runnable() {
		@Override
		public void run() {
			Log.v(TAG,"[calling proceed...]");
			// Drops any other pending post of this runnable on the current handler, so the
			// check runs once.
			handler.removeCallbacks(this);

			mAppUpdateManager.getAppUpdateInfo()
					.addOnSuccessListener(appUpdateInfo ->
					{
						if (appUpdateInfo.updateAvailability() == 2) {
							if (view != null) {
								view.proceedToAppUpdate();
							}
						} else {
							loginProcess();
						}
					});
			mAppUpdateManager.getAppUpdateInfo()
					.addOnFailureListener(e ->
					{
						loginProcess();
					});

		}
	};

	private AppUpdateManager mAppUpdateManager;

	private StartupPresenter() {
	}

	private void loginProcess() {
		if (NetworkUtil.isOnline()) {
			// The observer is registered before performRefresh starts, routing a failed refresh to
			// authentication and a refreshed token to main.
			SosApplication.getInstance().getLifecycleObserver().addRefreshingObserver(new SosLifecycleObserver.TokenRefreshingObserver() {
				@Override
				public void onRefreshFailed() {
					if (view != null) {
						view.proceedToAuthentication();
					}
				}

				@Override
				public void onTokenRefreshed() {
					if (view != null) {
						view.proceedToMain();
					}
				}
			});
			SosApplication.getInstance().getLifecycleObserver().performRefresh();
		} else if (SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().hasStoredUser()) {
			Log.v(TAG, "[offline]");
			if (view != null) {
				view.proceedToMain();
			}
		} else if (view != null) {
			view.showNoValidTokenError();
		}
	}

	public static StartupContract.Presenter get() {
		if (Instance == null) {
			Instance = new StartupPresenter();
		}
		return Instance;
	}

	@Override
	public void takeView(Object view) {
		this.view = (StartupContract.View)view;
	}

	@Override
	public void dropView() {
		this.view = null;
	}

	@Override
	public void startDelayedStartup(AppUpdateManager appUpdateManager) {
		// Posts made on an earlier handler are removed before it is replaced, so
		// cancelDelayedStartup reaches every pending post.
		cancelDelayedStartup();
		// new Handler() binds to the calling thread's looper; the manager is stored after posting,
		// which still precedes the runnable because it runs later on that same looper.
		this.handler = new Handler();
		this.handler.postDelayed(this.endSplashRunnable, SPLASH_DELAY_IN_MS);
		this.mAppUpdateManager = appUpdateManager;
	}

	@Override
	public void cancelDelayedStartup() {
		if (this.handler != null) {
			this.handler.removeCallbacks(this.endSplashRunnable);
			// Clearing the handler makes later cancel calls do nothing until startup is scheduled
			// again.
			this.handler = null;
		}
	}
}
