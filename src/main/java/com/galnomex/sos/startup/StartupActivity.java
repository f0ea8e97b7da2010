/*
 * Runs the startup screen: on every resume it attaches itself to the shared presenter and checks
 * the installer and piracy state, and only a passing check starts the presenter's delayed startup.
 * Builds whose version name begins with DEV- or TEST- skip both checks. The presenter later calls
 * one of the proceed methods, which open the update, authentication or main screen and finish this
 * one, or it shows the error dialog. Pausing detaches the view, and stopping or going back cancels
 * any pending startup and finishes the activity.
 */
package com.galnomex.sos.startup;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.galnomex.sos.MainActivity;
import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.appUpdate.AppUpdateActivity;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.github.javiersantos.piracychecker.ExtensionsKt;
import com.github.javiersantos.piracychecker.InstallerSource;
import com.github.javiersantos.piracychecker.InstallerUtils;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import kotlin.Unit;

public final class StartupActivity extends GalnomexActivity implements StartupContract.View {

	private static final String TAG = "StartupActivity";

	public static final Companion Companion = new StartupActivity.Companion();

	/**
	 * Process-wide singleton from StartupPresenter.get(), so its handler and attached view outlive
	 * any one instance of this activity; takeView and dropView decide which instance gets results.
	 */
	final StartupContract.Presenter presenter = StartupPresenter.get();

	AppUpdateManager mAppUpdateManager;


	/**
	 * Cancels the pending post first, so the delayed update check does not run after the user has
	 * left.
	 */
	private final void handleBackPress() {
		presenter.cancelDelayedStartup();
		this.finish();
	}

	private final void verify() {
		// isInstalledFrom returns a Boolean that may be null; null counts as not installed from
		// Google Play.
		Boolean fromPlayStore = InstallerUtils.isInstalledFrom(this, InstallerSource.GOOGLE_PLAY_STORE);
		final boolean installedFromGoogle = fromPlayStore != null && fromPlayStore;

		try {
			PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			var versionName = info.versionName;
			// Development and test builds skip the piracy check
			if (versionName != null &&
					(versionName.startsWith("DEV-") ||
							versionName.startsWith("TEST-")))
			{
				// These builds also start without the installer requirement, since they return
				// before installedFromGoogle is read.
				this.presenter.startDelayedStartup(this.mAppUpdateManager);
				return;
			}

			ExtensionsKt.piracyChecker(this, checker ->
			{
				checker.enableUnauthorizedAppsCheck();
				checker.blockIfUnauthorizedAppUninstalled("sosfronius", "app_unauthorized");
				checker.enableStoresCheck();
				checker.enableEmulatorCheck(false);
				checker.enableFoldersCheck();
				return Unit.INSTANCE;
			})
					.callback(new PiracyCheckerCallback() {
						@Override
						public void allow() {
							// Passing the checker is not enough: the app must also come from
							// Google Play, otherwise the screen closes without starting.
							if (installedFromGoogle) {
								StartupActivity.this.presenter.startDelayedStartup(StartupActivity.this.mAppUpdateManager);
							} else {
								StartupActivity.this.finish();
							}
						}

						@Override
						public void doNotAllow(PiracyCheckerError error, PirateApp app) {
							StartupActivity.this.finish();
						}
					})
					.start();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		Log.v(TAG, "[onCreate]");
		setContentView(R.layout.activity_startup);
		super.onCreate(bundle);
		ButterKnife.bind(this);
		SosApplication.getInstance().getStore().setCurrentActivity(this);
		this.mAppUpdateManager = AppUpdateManagerFactory.create(this.getApplicationContext());

		StartupActivity activity = this;

		this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				activity.handleBackPress();
			}
		});

		if (Build.VERSION.SDK_INT >= 33) {
			this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, () -> activity.handleBackPress());
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ExtensionsKt.piracyChecker(this, checker -> Unit.INSTANCE).destroy();
	}

	@Override
	public void onPause() {
		// Detaching before super.onPause means results arriving while paused find a null view in
		// the presenter and are dropped.
		this.presenter.dropView();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The view is attached before verify, so a startup scheduled by verify reports to this
		// instance; verify runs on every resume, not only the first.
		this.presenter.takeView(this);
		this.verify();
	}

	@Override
	public void onStop() {
		super.onStop();
		this.presenter.cancelDelayedStartup();
		this.finish();
	}

	@Override
	public void proceedToAppUpdate() {
		// Skips when already finishing, so a callback after onStop or a second proceed call does
		// not open another screen.
		if (!this.isFinishing()) {
			this.startActivity(new Intent(this, AppUpdateActivity.class), ActivityOptions.makeCustomAnimation(this, 17432576, 17432577).toBundle());
			this.finish();
		}

	}

	@Override
	public void proceedToAuthentication() {
		if (!this.isFinishing()) {
			this.startActivity(new Intent(this, AuthenticationActivity.class), ActivityOptions.makeCustomAnimation(this, 17432576, 17432577).toBundle());
			this.finish();
		}

	}

	@Override
	public void proceedToMain() {
		if (!this.isFinishing()) {
			Intent mainIntent = new Intent(this, MainActivity.class);
			// Extras are forwarded only when the launching intent has a non-empty action; then the
			// flags are set and action, datasetId, datasetType and itemid are copied. Example: a
			// launch with action set and no itemid passes itemid as null.
			if (this.getIntent() != null && !TextUtils.isEmpty(this.getIntent().getStringExtra("action"))) {
				mainIntent.setFlags(268468224);
				mainIntent.putExtra("action", this.getIntent().getStringExtra("action"));
				mainIntent.putExtra("datasetId", this.getIntent().getStringExtra("datasetId"));
				mainIntent.putExtra("datasetType", this.getIntent().getStringExtra("datasetType"));
				mainIntent.putExtra("itemid", this.getIntent().getStringExtra("itemid"));
			}

			this.startActivity(mainIntent, ActivityOptions.makeCustomAnimation(this, 17432576, 17432577).toBundle());
			this.finish();
		}

	}

	@Override
	public void showNoValidTokenError() {
		// The dialog cannot be cancelled, so its only exit is the button, which closes the
		// activity.
		StartupActivity activity = this;
		(new AlertDialog.Builder(this))
				.setMessage(this.getString(R.string.startup_error_msg))
				.setCancelable(false)
				.setPositiveButton(this.getString(R.string.ok),
						(dialog, which) ->
				{
					activity.finish();
				})
				.create().show();
	}


	public static final class Companion {
		private Companion() {
		}
	}
}
