/*
 * Pairs the startup screen with its presenter: the view exposes the three next screens and the
 * token error, and the presenter attaches or detaches the view and schedules or cancels the
 * delayed startup.
 */
package com.galnomex.sos.startup;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface StartupContract {

	interface View extends BaseView<Presenter> {
		void proceedToAuthentication();
		void proceedToMain();
		void proceedToAppUpdate();
		void showNoValidTokenError();
	}

	interface Presenter extends BasePresenter {
		@Override
		void takeView(Object view);
		@Override
		void dropView();
		void startDelayedStartup(AppUpdateManager appUpdateManager);
		void cancelDelayedStartup();
	}
}
