/*
 * Shows the data of one device, found by the serial number in the launching intent, and offers
 * follow-up actions. The presenter loads the data and reports back through the view methods:
 * manuals and product details, web links, errors and progress. It is attached on every resume and
 * detached in onDestroy. The result codes 200, 201 and 202 tell the caller which of troubleshoot,
 * exchange or contact was chosen. A card of action buttons animates open and shut over a shadow
 * view. Confirming the document dialog sets pendingRetry, so the data reloads when the user comes
 * back.
 */
package com.galnomex.sos.feature.devicedata.result;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.widgets.SwipeButtonWidget;
import com.galnomex.sos.widgets.TextWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.devicedata.DeviceDataPresenter;
import app.devicedata.DeviceDataResultPresenter;
import app.devicedata.DeviceDataView;

import app.caseentity.SwLinkEntity;
import app.caseentity.SwbLinkEntity;
import app.caseentity.UserAuthEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import model.Account;
import model.Permissions;
import model.Manual;
import model.Product;

import app.util.IsoDateFormatter;

@SuppressLint("LongLogTag")
public class DeviceDataResultActivity extends GalnomexActivity implements DeviceDataView {

	/**
	 * ButterKnife.bind in onCreate injects all the view fields below; they are null before that
	 * call.
	 */
	@BindView(R.id.button_toggle )
	protected MaterialButton toggleAction;

	@BindView(R.id.button_exchange)
	protected MaterialTextView requestExchangeAction;

	@BindView(R.id.button_contact)
	protected MaterialTextView contactAction;

	@BindView(R.id.button_troubleshoot)
	protected MaterialTextView troubleshootAction;

	@BindView(R.id.sheet_container)
	protected LinearLayout sheetContainer;

	@BindView( R.id.device_name_out)
	protected TextWidget deviceNameOut;

	@BindView( R.id.warranty_plus_out)
	protected TextWidget warrantyPlusOut;

	@BindView( R.id.warranty_cost_out)
	protected TextWidget warrantyCostOut;

	@BindView( R.id.registration_status_out)
	protected TextWidget registrationStatusOut;

	@BindView( R.id.datalogger_out)
	protected TextWidget dataloggerOut;

	@BindView( R.id.system_name_out)
	protected TextWidget systemNameOut;

	@BindView( R.id.system_name_arrow_icon)
	protected ImageView systemNameArrowIcon;

	@BindView( R.id.manuals_header_out)
	protected TextView manualsHeaderOut;

	@BindView( R.id.layout_info)
	protected ConstraintLayout layoutInfo;

	@BindView( R.id.description_out)
	protected TextView descriptionOut;

	@BindView( R.id.manuals_container)
	protected LinearLayout manualsContainer;

	@BindView( R.id.toolbar)
	protected Toolbar toolbar;

	@BindView( R.id.progress_bar)
	protected ProgressBar progressBar;

	@BindView( R.id.button_solarweb)
	protected MaterialTextView showAction;

	@BindView( R.id.button_shadow)
	protected View backgroundShadow;

	@BindView( R.id.buttons_card)
	protected CardView buttonsCard;

	/**
	 * Set in showManuals and passed on by openSystemStatus.
	 */
	public String systemName;
	public String serialNumber;
	/**
	 * One Bundle is reused across openSystemStatus calls; each call overwrites the same three
	 * keys.
	 */
	public Bundle extras = new Bundle();

	/**
	 * These start empty rather than null, so the isEmpty checks in onSystemNameClick work before
	 * any link arrives.
	 */
	public String solarWebBusinessUrl = "";
	public String solarWebUrl = "";

	/**
	 * Created lazily in onResume and built again on each showBottomSheet call.
	 */
	public BottomSheetBehavior bottomSheet;
	/**
	 * Tells the toggle button whether the next tap should collapse or expand the card.
	 */
	public boolean buttonsExpanded = false;
	/**
	 * Set when the document dialog is confirmed; onResume consumes it once to reload the device
	 * data.
	 */
	public boolean pendingRetry = false;

	public final DeviceDataPresenter presenter = new DeviceDataResultPresenter();

	/**
	 * Uses the system display density and truncates the result, e.g. 8 dp at density 2.5 gives 20
	 * px.
	 */
	public static int dpToPx(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v("DeviceDataResultActivity", "[onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_data_result);
		ButterKnife.bind(this);
		SosApplication.getInstance().getStore().setCurrentActivity(this);
		// Without the serial number, showDataError finishes the activity, but setupToolbar and
		// updateViews still run during this call.
		if (getIntent().hasExtra("extra-serialnumber")) {
			serialNumber = getIntent().getStringExtra("extra-serialnumber");
			presenter.setSerialNumber(serialNumber);
		} else {
			showDataError();
		}
		setupToolbar();
		updateViews();
	}

	@Override
	public void onDestroy() {
		// Detaches the view before destruction so the presenter stops calling back into this
		// activity.
		presenter.dropView();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		SosApplication.getInstance().getStore().setCurrentActivity(this);
		// Only builds the behavior if it does not exist yet; showBottomSheet may already have
		// created it.
		if (bottomSheet == null) {
			initBottomSheetBehavior();
		}
		presenter.takeView(this);

		if (pendingRetry) {
			// The flag is cleared before loading, so a later resume does not reload again.
			pendingRetry = false;
			presenter.loadDeviceData();
		}
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);
		// requireNonNull throws if no action bar is set; the title is the serial number, which is
		// null when the extra was missing.
		Objects.requireNonNull(getSupportActionBar())
				.setTitle(serialNumber);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 690 with RESULT_OK, data and a true extra-success flag is handled. It
		// then takes the exchange path like onClickExchange, but without the document check.
		if (requestCode == 690) {
			if (resultCode == RESULT_OK && data != null) {
				final boolean selectionHint = data.getBooleanExtra("extra-success", false);
				if (selectionHint) {
					setResult(201, getIntent());
					finish();
					presenter.openExchange();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.button_toggle)
	public void onClickButtonToggle() {
		if (buttonsExpanded) {
			hideButtons();
		} else showButtons();
	}

	public final void hideButtons() {
		buttonsExpanded = false;
		collapse(buttonsCard);
		buttonsCard.setVisibility(View.INVISIBLE);
		toggleAction.setText(getString(R.string.device_data_toggle_show));
		toggleAction.setTextColor(getResources().getColor(R.color.carrot_orange, null));
		toggleAction.setBackgroundColor(getResources().getColor(R.color.white, null));
		toggleAction.setRippleColorResource(R.color.carrot_orange);
	}

	public final void showButtons() {
		buttonsExpanded = true;
		expand(buttonsCard);
		buttonsCard.setVisibility(View.VISIBLE);
		toggleAction.setText(getString(R.string.device_data_toggle_hide));
		toggleAction.setTextColor(getResources().getColor(R.color.white, null));
		toggleAction.setBackgroundColor(getResources().getColor(R.color.carrot_orange, null));
		toggleAction.setRippleColorResource(R.color.white);
	}

	@OnClick(R.id.button_exchange)
	public void onClickExchange() {
		// When the presenter's check fails, the activity stays open and no result is set.
		if (!presenter.checkAndShowDocDialog()) {
			return;
		}
		// The result is set before finish so the caller receives 201; finish does not stop this
		// method, so openExchange still runs.
		setResult(201, getIntent());
		finish();
		presenter.openExchange();
	}

	@OnClick(R.id.button_contact)
	public void onClickContactTech() {
		// Unlike the other actions, this one sets 202 but keeps the activity open while the
		// presenter shows its steps.
		setResult(202, getIntent());
		hideButtons();
		presenter.showSteps();
	}

	@OnClick(R.id.button_troubleshoot)
	public void onClickTroubleshoot() {
		setResult(200, getIntent());
		finish();
	}

	@OnClick(R.id.manuals_header_out)
	public void onClickOutside() {
		if (buttonsExpanded) {
			hideButtons();
		}
	}

	@OnClick(R.id.button_solarweb)
	public void onClickShowSolarweb() {
		presenter.openSolarWeb(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void initBottomSheetBehavior() {
		// Hideable is needed for closeBottomSheet to reach STATE_HIDDEN. skipCollapsed lets hiding
		// go straight from expanded, and the sheet cannot be dragged.
		bottomSheet = BottomSheetBehavior.from(sheetContainer);
		bottomSheet.setHideable(true);
		bottomSheet.setDraggable(false);
		bottomSheet.setSkipCollapsed(true);
		bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
	}

	private void updateViews() {

		// Null without a session or its permissions. Both exchange and contact actions are then
		// hidden.
		UserAuthEntity userAuthEntity = SosApplication.getInstance().getSession();
		final Permissions deviceDataSession = userAuthEntity != null ? userAuthEntity.getPermissions() : null;

		if (deviceDataSession != null
				&& deviceDataSession.isExchangeAvailable()) {
			requestExchangeAction.setVisibility(View.VISIBLE);
		} else {
			requestExchangeAction.setVisibility(View.GONE);
		}
		if (deviceDataSession != null
				&& deviceDataSession.isCasesAvailable()) {
			contactAction.setVisibility(View.VISIBLE);
		} else {
			contactAction.setVisibility(View.GONE);
		}

		// The selected company's title is inserted into the account_description string and rendered
		// as HTML with clickable links.
		if (userAuthEntity != null && !TextUtils.isEmpty(Objects.requireNonNull(userAuthEntity.getSelectedCompany()).getTitle())) {
			final String description = String.format(getString(R.string.account_description),
					userAuthEntity.getSelectedCompany().getTitle());
			descriptionOut.setText(Html.fromHtml(description));
			descriptionOut.setMovementMethod(LinkMovementMethod.getInstance());
			descriptionOut.setVisibility(View.VISIBLE);
			layoutInfo.setVisibility(View.VISIBLE);
		} else {
			layoutInfo.setVisibility(View.GONE);
		}
		// The system name click only does something once a link URL is set; the info icons open
		// the warranty dialogs.
		systemNameOut.setOnClickListener(this::onSystemNameClick);
		warrantyPlusOut.setInfoIconAfterLabel(this::showWarrantyPlusInfo);
		warrantyCostOut.setInfoIconAfterLabel(this::showWarrantyCostInfo);
	}

	@Override
	public void showManuals(Product productResponse, List<Manual> manuals) {
		// Without a product group, the device name keeps its earlier value.
		if (productResponse.getProductGroup() != null) {
			deviceNameOut.setValue(productResponse.getProductGroup().getName());
		}

		// ISO date strings are parsed, then shown as two-digit day and month and four-digit year,
		// separated by dots.
		final IsoDateFormatter dateFormatter = new IsoDateFormatter(Locale.getDefault());
		final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
		if (productResponse.getWarranty() != null) {
			// Empty or null date strings are skipped, so those rows keep whatever value they had
			// before.
			if (!TextUtils.isEmpty(productResponse.getWarranty().getWarrantyExpireDate())) {
				warrantyPlusOut.setValue(dateFormat.format(dateFormatter.parseDate(productResponse.getWarranty().getWarrantyExpireDate())));
			}
			if (!TextUtils.isEmpty(productResponse.getWarranty().getBaseWarrantyExpireDate())) {
				warrantyCostOut.setValue(dateFormat.format(dateFormatter.parseDate(productResponse.getWarranty().getBaseWarrantyExpireDate())));
			}
		}
		// The registration status is always cleared, whatever the product holds.
		registrationStatusOut.setValue("");
		systemNameOut.setValue(productResponse.getSystemName());
		systemName = productResponse.getSystemName();
		// The datalogger row is hidden when the group name contains either of two fixed substrings
		// (case-sensitive); otherwise it shows the logger id.
		if (productResponse.getProductGroup() != null && productResponse.getProductGroup().getName() != null && !productResponse.getProductGroup().getName().isEmpty() &&
				(productResponse.getProductGroup().getName().contains("GEN24") || productResponse.getProductGroup().getName().contains("Tauro"))) {
			dataloggerOut.setVisibility(View.GONE);
		} else {
			dataloggerOut.setVisibility(View.VISIBLE);
			dataloggerOut.setValue(productResponse.getDataloggerId());
		}

		// On large screens, or with a null or empty list, only the header is hidden and the
		// container is left as it was.
		if (SosApplication.getInstance().getNotifier().isLargeScreen() || manuals == null || manuals.isEmpty()) {
			manualsHeaderOut.setVisibility(View.GONE);
			return;
		}
		manualsHeaderOut.setVisibility(View.VISIBLE);
		// Clears earlier rows so repeated showManuals calls do not duplicate manuals.
		manualsContainer.removeAllViews();

		for (final Manual manual : manuals) {
			final SwipeButtonWidget manualView = new SwipeButtonWidget(this);
			String language = "";
			// A language longer than two characters is cut short, e.g. "en,de" becomes "en,..."; a
			// null or empty one becomes "--".
			if(!TextUtils.isEmpty(manual.getLanguage())) {
				if(Objects.requireNonNull(manual.getLanguage()).length()>2) {
					language = new StringBuffer().append((Objects.requireNonNull(manual.getLanguage())).substring(0, 2)).append(",...").toString();
				}else{
					language=manual.getLanguage();
				}
			}else
				language="--";

			// The value is the last mime segment in upper case plus the language, e.g.
			// "application/pdf" with "en" gives "PDF en". A null mime uses the localized manual
			// string, and an empty non-null mime sets no value.
			if (!TextUtils.isEmpty(manual.getMimeType())) {
				manualView.setValue(String.format("%s %s",
						manual.getMimeType().split("/")[manual.getMimeType().split("/").length - 1].toUpperCase(),
						language));
			} else if(manual.getMimeType()==null){
				manualView.setValue(String.format("%s %s",
						getString(R.string.manual).toUpperCase(),
						language));
			}
			if (!TextUtils.isEmpty(manual.getFileName())) {
				manualView.setLabel(manual.getFileName());
			} else{
				manualView.setLabel("--");
			}

			manualView.setShowSeperator(true);
			// Each row captures its own manual for the click handler.
			manualView.setOnClickListener(v -> {
				openManual(manual, v);
			});
			manualsContainer.addView(manualView);
		}
	}

	@Override
	public void showProductError() {
		// Product and internal server errors close the screen after the toast; connection and
		// manuals errors leave it open.
		Toast.makeText(this, getString(R.string.device_data_product_error), Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * Business errors cause no visible change on this screen.
	 */
	@Override
	public void showBusinessError() {

	}

	@Override
	public void showConnectionError() {
		Toast.makeText(this, getString(R.string.device_data_connection_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showSolarWebError() {
		// Hides the web action button when its link cannot be loaded.
		showAction.setVisibility(View.GONE);
	}

	@Override
	public void showInternalServerError() {
		Toast.makeText(this, getString(R.string.internal_server_error_message), Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void showManualsError() {
		Toast.makeText(this, getString(R.string.device_data_manuals_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showBusinessLink(final SwbLinkEntity businessLinkEntity) {
		// A null business link is ignored. Otherwise the system name row gets 8 dp side padding
		// and its URL is kept for openSystemStatus.
		if (businessLinkEntity != null) {
			systemNameOut.setPadding(dpToPx(8), 0, dpToPx(8), 0);
			solarWebBusinessUrl = businessLinkEntity.getDeviceUrl();
			updateArrowIcon();
		}
	}

	@Override
	public void showSolarWebLink(final SwLinkEntity solarWebLinkEntity) {
		solarWebUrl = solarWebLinkEntity.getDeviceUrl();
		// Either link alone is enough to show the arrow icon.
		updateArrowIcon();
	}

	@Override
	public void showBottomSheet(BottomSheetDialogFragment dialogFragment) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard for the focused view before the dialog fragment appears.
		if (getCurrentFocus() != null && imm != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			imm.hideSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), 0);
		}
		dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());

		// Rebuilds the behavior from sheetContainer and sets it expanded again.
		initBottomSheetBehavior();
	}

	@Override
	public void closeBottomSheet() {
		// Calls made before any behavior exists are ignored.
		if (bottomSheet == null) {
			return;
		}
		bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
	}

	public final void openManual(Manual manual, View view) {
		String contentType = manual.getMimeType();
		// A mime type containing "pdf" (any case) goes to the store's file viewer. Any other type,
		// including null, opens through ACTION_VIEW with the link as the URI.
		if (contentType != null && contentType.toLowerCase().contains("pdf")) {
			SosApplication.getInstance().getStore().showFileInGoogleDrive(manual.getLink());
		} else {
			Uri uri = Uri.parse(manual.getLink());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, contentType);
			// Lets the receiving app read the URI; if no app handles the intent, the manuals error
			// toast is shown.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, getString(R.string.device_data_manuals_error), Toast.LENGTH_SHORT).show();
			}
		}
	}

	public final void onSystemNameClick(final View view) {
		// Does nothing until at least one link URL is non-empty.
		if (!solarWebUrl.isEmpty() || !solarWebBusinessUrl.isEmpty()) {
			openSystemStatus();
		}
	}

	public final void updateArrowIcon() {
		// The arrow is hidden only when both URLs are null or empty.
		if ((solarWebBusinessUrl == null || solarWebBusinessUrl.isEmpty())
				&& (solarWebUrl == null || solarWebUrl.isEmpty())) {
			systemNameArrowIcon.setVisibility(View.GONE);
		} else {
			systemNameArrowIcon.setVisibility(View.VISIBLE);
		}
	}

	public final void showWarrantyPlusInfo(View view) {
		// Not cancelable, so the dialog closes only through its close button.
		new AlertDialog.Builder(this)
				.setCancelable(false)
				.setMessage(getString(R.string.dialog_warranty_plus_description))
				.setPositiveButton(getString(R.string.close), null)
				.create().show();
	}

	public final void showWarrantyCostInfo(View view) {
		new AlertDialog.Builder(this)
				.setCancelable(false)
				.setMessage(getString(R.string.dialog_warranty_cost_description))
				.setPositiveButton(getString(R.string.close), null)
				.create().show();
	}

	public final void openSystemStatus() {

		extras.putString("extra-system-name", systemName);
		extras.putString("extra-solar-web-business-url", solarWebBusinessUrl);
		extras.putString("extra-solar-web-url", solarWebUrl);

		// The store opens the status screen with the system name and both URLs as extras.
		SosApplication.getInstance().getStore().openActivity(SystemStatusActivity.class, extras);

	}

	@Override
	public void showDocDialog(final Account accountResponse) {
		// Not cancelable; the positive button runs onConfirmDialog and the negative button just
		// dismisses.
		new AlertDialog.Builder(this)
			.setTitle(getString(R.string.alert_doc_upload_confirmation_title))
			.setMessage(getString(R.string.alert_doc_upload_confirmation_hint))
			.setCancelable(false)
			.setPositiveButton(getString(R.string.opt_close), this::onConfirmDialog)
			.setNegativeButton(getString(R.string.opt_cancel), null)
			.create().show();
	}

	public final void onConfirmDialog(DialogInterface dialog, int which) {
		// Set before leaving for the document page, so onResume reloads the data on return.
		pendingRetry = true;
		final String serviceDocUrl = getString(R.string.dynamic_device_doc_url);
		presenter.openDynamicDoc(serviceDocUrl);
	}

	@Override
	public void showProgress(boolean isVisible) {
		if (isVisible) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}

	public final void showDataError() {
		Toast.makeText(this, R.string.devices_list_internal_error_message, Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * Measures the view at its parent's width with unspecified height to get its natural height,
	 * then grows it from 1 px up to that height.
	 */
	public final void expand(final View view) {
		view.measure(
				View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int measuredHeight = view.getMeasuredHeight();
		view.getLayoutParams().height = 1;
		view.setVisibility(View.VISIBLE);

		Animation animation = new Animation() {
			@Override
			public void applyTransformation(float interpolatedTime, Transformation t) {
				// The height grows in proportion to time, e.g. a measured 300 px at 0.5 gives 150.
				// The last frame switches to WRAP_CONTENT so the card can resize with its content.
				view.getLayoutParams().height = interpolatedTime == 1
						? ViewGroup.LayoutParams.WRAP_CONTENT
						: (int) (measuredHeight * interpolatedTime);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		// The duration in ms equals the height in dp, e.g. 300 px at density 2 lasts 150 ms.
		animation.setDuration((int) (measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
		view.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The shadow behind the card appears as expansion begins.
				backgroundShadow.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	private void collapse(final View view) {
		// Shrinks from the current measured height, e.g. 300 px at 0.25 gives 225; the last frame
		// sets GONE instead of a height.
		final int measuredHeight = view.getMeasuredHeight();

		Animation animation = new Animation() {
			@Override
			public void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1) {
					view.setVisibility(View.GONE);
				} else {
					view.getLayoutParams().height = measuredHeight - (int) (measuredHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// Uses the same height-in-dp duration as expand.
		animation.setDuration((int) (measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
		view.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The shadow is hidden only after the collapse finishes.
				backgroundShadow.setVisibility(View.INVISIBLE);
			}
		});
	}
}
