/*
 * Shows one delivery of a case, decoded from JSON intent extras. Depending on the pickup mode, a
 * presenter flag and the order's age, it offers a DHL portal section, an editable return form with
 * a confirm button, or neither. onCreate binds views, decodes the delivery and hands it to the
 * presenter with the case id and number, then builds the sheet, toolbar and views in that order.
 * The presenter's view is attached in onResume and dropped in onDestroy. Form fields push each
 * text change to the presenter through TextWatchers, and the CaseFormView methods toggle progress,
 * the confirm button, errors and completion.
 */
package com.galnomex.sos.feature.cases.detailoverview.delivery.detail;

import app.caseform.CaseFormPresenter;
import app.caseform.CaseFormPresenterImpl;
import app.caseform.CaseFormView;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.CaseDeliveryOrderWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.galnomex.sos.widgets.TextWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.caseentity.DeliveryEntity;
import app.caseentity.UserAuthEntity;

import app.util.IsoDateFormatter;
import app.util.PickupState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import model.CaseDelivery;
import model.Country;
import model.DeliveryOrder;

public class CaseDeliveryDetailActivity extends GalnomexActivity implements
        CaseFormView {

	/*
	 *  VARIABLES
	 */

	public static final String TAG = CaseDeliveryDetailActivity.class.getSimpleName();

	/**
	 * Used only to parse the delivery's order date string in setupViews.
	 */
	public final IsoDateFormatter priceFormatter = new IsoDateFormatter(Locale.getDefault());
	/**
	 * Formats the chosen pickup date for the pickup button label, with a two-digit day and month
	 * and a four-digit year.
	 */
	public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
	/**
	 * Formats the pickup date as year-month-day for the presenter, while the button shows the
	 * day-first form.
	 */
	public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	@Nullable
	public CaseDelivery deliveryItem;

	@BindView(R.id.progress_bar)
	protected ProgressBar progressBar;

	@BindView(R.id.toolbar)
	protected Toolbar toolbar;

	@BindView(R.id.productImage)
	protected ImageView productImage;

	@BindView(R.id.delivery_container)
	protected View deliveryContainer;

	@BindView(R.id.order_date_container)
	protected View orderDateContainer;

	@BindView(R.id.tracking_seperator)
	protected View trackingSeperator;

	@BindView(R.id.delivery_info_out)
	protected MaterialTextView deliveryInfoOut;

	@BindView(R.id.delivery_icon)
	protected ImageView deliveryIcon;

	@BindView(R.id.delivery_out)
	protected MaterialTextView deliveryOut;

	@BindView(R.id.order_date_out)
	protected MaterialTextView orderDateOut;

	@BindView(R.id.order_date_2_out)
	protected MaterialTextView orderDate2Out;

	@BindView(R.id.sent_label_out)
	protected MaterialTextView sentLabelOut;

	@BindView(R.id.tracking_id_out)
	protected MaterialTextView trackingIdOut;

	@BindView(R.id.order_detail_label)
	protected MaterialTextView orderDetailLabel;

	@BindView(R.id.order_list_container)
	protected LinearLayout orderListContainer;

	@BindView(R.id.info_out)
	protected TextWidget infoOut;

	@BindView(R.id.widget_out_reason)
	protected TextWidget ourReturnComment;

	@BindView(R.id.container_return_dhl)
	protected ConstraintLayout containerReturnDhl;

	@BindView(R.id.container_return_form)
	protected ConstraintLayout containerReturnForm;

	@BindView(R.id.out_order_return_step_one)
	protected MaterialTextView outOrderReturnStepOne;

	@BindView(R.id.out_order_return_step_two)
	protected MaterialTextView outOrderReturnStepTwo;

	@BindView(R.id.sheet_container)
	protected LinearLayout sheetContainer;

	@BindView(R.id.actions_container)
	protected ConstraintLayout actionsContainer;

	@BindView(R.id.action_return_cancel)
	protected MaterialButton actionReturnCancel;

	@BindView(R.id.action_return_confirm)
	protected MaterialButton actionReturnConfirm;

	@BindView(R.id.action_return_country)
	protected ButtonWidget actionReturnCountry;

	@BindView(R.id.action_return_pickup_date)
	protected ButtonWidget actionReturnPickupDate;

	@BindView(R.id.in_return_first_name)
	protected EdittextWidget inReturnFirstName;

	@BindView(R.id.in_return_surname)
	protected EdittextWidget inReturnSurname;

	@BindView(R.id.in_return_company)
	protected EdittextWidget inReturnCompany;

	@BindView(R.id.in_return_address_1)
	protected EdittextWidget inReturnAddress1;

	@BindView(R.id.in_return_address_2)
	protected EdittextWidget inReturnAddress2;

	@BindView(R.id.in_return_city)
	protected EdittextWidget inReturnCity;

	@BindView(R.id.in_return_zipcode)
	protected EdittextWidget inReturnZipcode;

	@BindView(R.id.in_return_length)
	protected EdittextWidget inReturnLength;

	@BindView(R.id.in_return_width)
	protected EdittextWidget inReturnWidth;

	@BindView(R.id.in_return_height)
	protected EdittextWidget inReturnHeight;

	@BindView(R.id.in_return_weight)
	protected EdittextWidget inReturnWeight;

	@BindView(R.id.in_return_pieces)
	protected EdittextWidget inReturnPieces;

	@BindView(R.id.in_return_email)
	protected EdittextWidget inReturnEmail;

	@Nullable
	public BottomSheetBehavior bottomSheet;

	/**
	 * takeView in onResume and dropView in onDestroy bracket the time this activity is registered
	 * as the presenter's view.
	 */
	public final CaseFormPresenter presenter = new CaseFormPresenterImpl();

	/**
	 * Null until the pickup date button is first tapped. After that it holds the last chosen day,
	 * seeds the next picker, and is what onPickupDateSet writes into.
	 */
	public Calendar pickupDate = null;

	/*
	 *  METHODS
	 */

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		Log.v(TAG, "[onCreate]");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_delivery_detail);

		// Binds the @BindView fields and @OnClick handlers. It must follow setContentView so the
		// ids resolve, and precede every view access below.
		ButterKnife.bind(this);

		// Registers this activity with the application store. The call is repeated in onResume so
		// it is set again whenever this activity returns to the foreground.
		SosApplication.getInstance().getStore()
				.setCurrentActivity(this);

		// Both the delivery JSON and the case id must be present. The case number is optional, and
		// getStringExtra yields null when it is absent.
		if (getIntent().hasExtra("delivery-extra") &&
				getIntent().hasExtra("caseId-extra")) {
			final String deliveryExtraJson = getIntent().getStringExtra("delivery-extra");
			final String idExtra = getIntent().getStringExtra("caseId-extra");
			final String caseNumber = getIntent().getStringExtra("caseNumber-extra");

			final Gson gson = new Gson();
			deliveryItem = gson.fromJson(deliveryExtraJson,
					DeliveryEntity.class);

			// The presenter gets the delivery before setupViews runs, and setupViews reads
			// presenter.isComplete() to choose the visible section.
			presenter.loadCase(
					deliveryItem,
					idExtra,
					caseNumber);

			// Order matters: setupToolbar and setupViews read deliveryItem and the bound views,
			// which are ready only from this point.
			initBottomSheetBehavior();
			setupToolbar();
			setupViews();
		} else {
			Log.e(TAG, "No passed delivery object and caseId");
			// Without both extras there is no data to show, so the screen closes.
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		SosApplication.getInstance().getStore()
				.setCurrentActivity(this);

		// Builds the behavior only if none exists yet.
		if (bottomSheet == null) {
			initBottomSheetBehavior();
		}

		presenter.takeView(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.dropView();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The up arrow enabled in setupToolbar closes the screen; the item is still passed on to
		// the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showBottomSheet(@NonNull final BottomSheetDialogFragment dialogFragment) {
		// Shows the fragment under its own tag.
		dialogFragment.show(
				getSupportFragmentManager(),
				dialogFragment.getTag());

		// Re-applies the behavior, which puts sheetContainer back to expanded each time a dialog
		// is shown.
		initBottomSheetBehavior();
	}

	@Override
	public void closeBottomSheet() {
		// There is nothing to hide before the behavior exists.
		if (bottomSheet == null) return;

		bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
	}

	private void initBottomSheetBehavior() {
		// BottomSheetBehavior.from requires sheetContainer to be a direct child of a
		// CoordinatorLayout and throws otherwise.
		bottomSheet = BottomSheetBehavior.from(sheetContainer);
		bottomSheet.setHideable(true);
		// Hideable with collapse skipped means the sheet moves only between expanded and hidden.
		// With dragging off, only code such as closeBottomSheet changes that state.
		bottomSheet.setDraggable(false);
		bottomSheet.setSkipCollapsed(true);
		bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);

		// The title prefers the display name and falls back to the article number; if both are
		// empty, the action bar keeps its current title. getSupportActionBar is non-null here
		// because setSupportActionBar ran just above.
		if (!TextUtils.isEmpty(deliveryItem.getDisplayName())) {
			Objects.requireNonNull(getSupportActionBar())
					.setTitle(deliveryItem.getDisplayName());
		} else if (!TextUtils.isEmpty(deliveryItem.getArticleNumber())) {
			Objects.requireNonNull(getSupportActionBar())
					.setTitle(deliveryItem.getArticleNumber());
		}

		Objects.requireNonNull(getSupportActionBar())
				.setDisplayHomeAsUpEnabled(true);
	}

	private void setupViews() {
		if (deliveryItem == null) {
			Log.e(TAG, "[setupViews] Deliveryitem is null.");

			finish();
		}

		Date orderDate = null;

		// orderDate stays null when the string is empty, and isOrderOlderThan90Days treats that as
		// not older.
		if (!TextUtils.isEmpty(deliveryItem.getOrderDate()))
			orderDate = priceFormatter.parseDate(deliveryItem.getOrderDate());

		Log.d(TAG, "[setupViews] OrderDate: " + orderDate);

		boolean isDangerousGoods = presenter.isComplete();

		Log.d(TAG, "[setupViews] isDangerousGoods: " + isDangerousGoods);

		// Both pickup flags come from PickupState.fromApp(), not from deliveryItem.
		boolean isPickupByDhl = PickupState.fromApp().isPickupByDhl();

		Log.d(TAG, "[setupViews] isPickupByDHL: " + isPickupByDhl);

		boolean isPickupByPlant = PickupState.fromApp().isPickupByManufacturer();

		Log.d(TAG, "[setupViews] isPickupByAcme: " + isPickupByPlant);

		// A missing order date counts as within 90 days, so it never blocks the return form.
		boolean isOlderThan90Days = isOrderOlderThan90Days(orderDate);

		// There are three outcomes. DHL pickup with the presenter flag false shows only the portal
		// section. DHL pickup with the flag true, or manufacturer pickup, shows the form and
		// actions if the order is at most 90 days old. Every other case, including neither pickup
		// mode, hides all three; for example, manufacturer pickup with an order 91 days old falls
		// to the last branch.
		if (isPickupByDhl && !isDangerousGoods) {
			/* DHL pickup without dangerous goods -> Show DHL portal */
			setDhlContainerVisible(true);
			setReturnFormVisible(false);
			setActionsVisible(false);
		} else if ((isPickupByDhl && isDangerousGoods && !isOlderThan90Days) ||
				(isPickupByPlant && !isOlderThan90Days)) {
			/* Return form for dangerous goods via DHL or for plant pickup,
			only up to 90 days after the order. */
			setDhlContainerVisible(false);
			setReturnFormVisible(true);
			setActionsVisible(true);
		} else {
			setDhlContainerVisible(false);
			setReturnFormVisible(false);
			setActionsVisible(false);
		}

		// Pattern without a year, used by orderDateOut; the second pattern adds the year for
		// orderDate2Out.
		final DateFormat simpleDateFormat = new SimpleDateFormat(
				"EEEE, MMM dd",
				Locale.getDefault());

		final DateFormat simpleDateFormat2 = new SimpleDateFormat(
				"EEE, MMM dd, yyyy",
				Locale.getDefault());

		// Delivery states 5 and 6 get their own outbound labels; every other state shows the
		// generic order item label.
		switch (deliveryItem.getDeliveryState()) {
			case 5: {
				infoOut.setValue(
						getString(R.string.hardwarereturn_bottomsheet_label_outbound_ic_and_b));
				break;
			}
			case 6: {
				infoOut.setValue(
						getString(R.string.hardwarereturn_bottomsheet_label_outbound_ic_dc));
				break;
			}
			default: {
				infoOut.setValue(
						getString(R.string.hardwarereturn_bottomsheet_label_outbound_order_item));
			}
		}

		// Only state 1 gets the delivered icon with the "from" prefix. Every other state shows the
		// new-order icon tinted bluish gray, with "at".
		if (deliveryItem.getDeliveryState() != 1) {
			deliveryInfoOut.setText(getString(R.string.common_at));

			Picasso.get()
					.load(R.drawable.icon_order_new)
					.into(deliveryIcon);

			deliveryIcon.setColorFilter(
					ContextCompat.getColor(this, R.color.bluish_gray),
					PorterDuff.Mode.SRC_IN);
		} else {
			deliveryInfoOut.setText(getString(R.string.common_from));

			Picasso.get()
					.load(R.drawable.icon_order_delivered)
					.into(deliveryIcon);
		}

		final Date finalOrderDate = orderDate;
		// Both date lines show only when an order date string exists, and they format the date
		// parsed above.
		if (!TextUtils.isEmpty(deliveryItem.getOrderDate())) {
			orderDateContainer.setVisibility(View.VISIBLE);

			orderDateOut.setVisibility(View.VISIBLE);
			orderDateOut.setText(String.format(
					"%s %s",
					getString(R.string.common_ordered),
					simpleDateFormat.format(finalOrderDate)));

			orderDate2Out.setVisibility(View.VISIBLE);
			orderDate2Out.setText(String.format(
					"%s %s",
					getString(R.string.common_on),
					simpleDateFormat2.format(finalOrderDate)));
		} else {
			orderDateContainer.setVisibility(View.GONE);
			orderDateOut.setVisibility(View.GONE);
			orderDate2Out.setVisibility(View.GONE);
		}

		// The tracking id is HTML-escaped before it goes into the common_sent template, which
		// Html.fromHtml then renders. As a result, markup characters in the id show literally
		// instead of being interpreted.
		if (!TextUtils.isEmpty(deliveryItem.getTrackingId())) {
			final String format = String.format(
					getString(R.string.common_sent),
					TextUtils.htmlEncode(deliveryItem.getTrackingId()));

			trackingIdOut.setText(Html.fromHtml(format));
			sentLabelOut.setVisibility(View.VISIBLE);
			trackingIdOut.setVisibility(View.VISIBLE);
			trackingSeperator.setVisibility(View.VISIBLE);
		} else {
			sentLabelOut.setVisibility(View.GONE);
			trackingIdOut.setVisibility(View.GONE);
			trackingSeperator.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(deliveryItem.getArticleNumber())) {
			// The URL is the base URL resource, then the article number, then ".jpg"; for example,
			// article 12345 yields the base followed by "12345.jpg".
			final String articleImageUrl = getString(R.string.images_article_base_url) +
					deliveryItem.getArticleNumber() + ".jpg";

			// Picasso loads asynchronously. On error the image is hidden, and on success the
			// visibility set by the item block below stays as it is.
			Picasso.get()
					.load(articleImageUrl)
					.into(
							productImage,
							new Callback() {
								@Override
								public void onError(Exception e) {
									productImage.setVisibility(View.GONE);
								}

								@Override
								public void onSuccess() { }
							});
		} else {
			productImage.setVisibility(View.GONE);
		}

		// This runs after the date and image blocks, so its visibility settings for orderDate2Out
		// and productImage are the ones that stick. With no items, the second date line is hidden
		// even when an order date exists.
		if (deliveryItem.getItems() != null &&
				!Objects.requireNonNull(deliveryItem.getItems())
						.isEmpty()) {
			orderDetailLabel.setVisibility(View.VISIBLE);
			orderDate2Out.setVisibility(View.VISIBLE);
			orderListContainer.setVisibility(View.VISIBLE);
			productImage.setVisibility(View.VISIBLE);

			for (final DeliveryOrder deliveryOrder : Objects.requireNonNull(
					deliveryItem.getItems())) {
				// Adds one widget per order item, appended in list order.
				final CaseDeliveryOrderWidget caseDeliveryOrderWidget =
						new CaseDeliveryOrderWidget(this);

				caseDeliveryOrderWidget.setTitle(deliveryOrder.getTitle());

				// The order's exchange type takes the delivery header's labels above.
				switch (deliveryOrder.getExchangeType()) {
					case 5: {
						caseDeliveryOrderWidget.setStatus(
								getString(R.string.hardwarereturn_bottomsheet_label_outbound_ic_and_b));
						break;
					}
					case 6: {
						caseDeliveryOrderWidget.setStatus(
								getString(R.string.hardwarereturn_bottomsheet_label_outbound_ic_dc));
						break;
					}
					default: {
						caseDeliveryOrderWidget.setStatus(
								getString(R.string.hardwarereturn_bottomsheet_label_outbound_order_item));
					}
				}

				orderListContainer.addView(caseDeliveryOrderWidget);
			}
		} else {
			orderDetailLabel.setVisibility(View.GONE);
			orderDate2Out.setVisibility(View.GONE);
			orderListContainer.setVisibility(View.GONE);
			productImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void showSelectedLanguage(@Nullable final Country country) {
		// A country with a blank title is shown as unselected, with the prompt text and the grayer
		// color.
		if (country != null && !TextUtils.isEmpty(country.getTitle())) {
			actionReturnCountry.setValue(
					country.getTitle());
			actionReturnCountry.setValueTextColor(R.color.black_54);
		} else {
			actionReturnCountry.setValue(
					getString(R.string.hardwarereturn_bottomsheet_label_select_country));
			actionReturnCountry.setValueTextColor(
					R.color.bluish_gray);
		}
	}

	@Override
	public void onCaseSubmitted() {
		// Confirms the submission with a long toast, then closes the screen.
		Toast.makeText(this,
				getString(R.string.sos_submitdialog_success_text),
				Toast.LENGTH_LONG).show();

		finish();
	}

	@Override
	public void setButtonEnabled(final boolean isEnabled) {
		actionReturnConfirm.setEnabled(isEnabled);
	}

	@Override
	public void setCommentPresent(final boolean isPresent) {
		// Shows or hides the icon on the reason widget to signal whether a comment exists.
		ourReturnComment.setIconVisible(isPresent, R.drawable.icon_order_new);
	}

	@Override
	public void showProgress(boolean show) {
		progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showLanguagesError() {
		Toast.makeText(this, getString(R.string.hardwarereturn_countries_load_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showError(final String message) {
		// The message follows a fixed prefix and a space; a null message shows as the text "null",
		// as Java string concatenation does.
		Toast.makeText(this,
				getString(R.string.hardwarereturn_dhl_unexpected_error_text) + " " + message,
				Toast.LENGTH_SHORT).show();
	}

	public final boolean isProgressVisible() {
		// Serves as the busy flag: onReturnConfirmClick ignores taps while the progress bar shows.
		return progressBar.getVisibility() == View.VISIBLE;
	}

	public final void onPickupDateSet(final DatePicker view,
								 final int year,
								 final int monthOfYear,
								 final int dayOfMonth) {
		// pickupDate was created in onClickPickupDateFilter, which opens the dialog that calls
		// back here. monthOfYear is zero-based, like Calendar.MONTH. The time of day keeps the
		// value from when the Calendar was created.
		pickupDate.set(Calendar.YEAR, year);
		pickupDate.set(Calendar.MONTH, monthOfYear);
		pickupDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		// The presenter receives the year-month-day form, while the button below shows the
		// day-first form.
		presenter.setProblemType(
				isoDateFormat.format(pickupDate.getTime()));

		actionReturnPickupDate.setValue(
				displayDateFormat.format(pickupDate.getTime()));
	}

	/**
	 * Target of the method reference held by the instructions link span.
	 */
	public final void onInstructionsLinkClick(View view) {
		openInstructions();
	}

	/**
	 * Target of the method reference held by the portal link span.
	 */
	public final void onPortalLinkClick(View view) {
		openDhlPortal();
	}

	/**
	 * Checks the age of a given date and returns true if the date is older than 90 days.
	 *
	 * @param orderDate The date to check.
	 * @return Returns true if the date is older than 90 days.
	 */
	public final boolean isOrderOlderThan90Days(Date orderDate) {
		// A null date returns false, so an unknown order date never triggers the 90-day limit.
		if (orderDate == null) return false;

		long daysBetween = daysSince(orderDate);

		// Exactly 90 whole days is not older, but 91 is. Because daysSince truncates, 90 days and
		// 23 hours counts as 90 and returns false.
		if (daysBetween > 90)
			return true;

		return false;
	}

	/**
	 * Returns the days between the current date and a given date.
	 *
	 * @param orderDate The date to check.
	 * @return The days between the given date and the current date.
	 */
	public final long daysSince(Date orderDate) {
		// Counts whole 24-hour spans, not calendar days, truncated toward zero. For example, 36
		// hours ago gives 1, and 36 hours ahead gives -1.
		long millisDate = orderDate.getTime();
		long millisToday = System.currentTimeMillis();

		long difference = millisToday - millisDate;

		return TimeUnit.MILLISECONDS.toDays(difference);
	}


	public final void openDhlPortal() {
		/* Get the user data */
		UserAuthEntity user = SosApplication.getInstance().getSession();
		// If the session, its links or the portal URL is missing or empty, the tap does nothing.
		if (user != null && user.getLinks() != null &&
				!TextUtils.isEmpty(user.getLinks().getDhlPortal())) {
			final String dhlPortalUrl = user.getLinks().getDhlPortal();

			Log.d(TAG, "Opening DHL Portal: " + dhlPortalUrl);

			SosApplication.getInstance()
					.getStore()
					.openUrl(dhlPortalUrl);
		}
	}

	public final void openInstructions() {
		/* Get the user data */
		UserAuthEntity user = SosApplication.getInstance().getSession();
		// Same guard as openDhlPortal, applied to the return-shipment instructions URL.
		if (user != null && user.getLinks() != null &&
				!TextUtils.isEmpty(user.getLinks().getWorkflowReturnShipment())) {
			final String dhlInstructionsUrl = user.getLinks().getWorkflowReturnShipment();

			Log.d(TAG, "Opening instructions: " + dhlInstructionsUrl);

			SosApplication.getInstance()
					.getStore()
					.openUrl(dhlInstructionsUrl);
		}
	}

	@OnClick(R.id.action_return_pickup_date)
	public void onClickPickupDateFilter() {
		// Created lazily and reused, so the picker opens on today the first time and on the last
		// chosen date after that.
		if (pickupDate == null) pickupDate = Calendar.getInstance();

		final DatePickerDialog datePickerDialog = new DatePickerDialog(
				CaseDeliveryDetailActivity.this,
				this::onPickupDateSet,
				pickupDate.get(Calendar.YEAR),
				pickupDate.get(Calendar.MONTH),
				pickupDate.get(Calendar.DAY_OF_MONTH));
		// A minimum one second before now keeps today selectable while blocking earlier days.
		datePickerDialog.getDatePicker()
				.setMinDate(System.currentTimeMillis() - 1000);
		datePickerDialog.show();
	}

	@OnClick(R.id.our_return_comment)
	public void onClickComment() {
		// Asks the presenter to open the comment sheet under this headline.
		presenter.showCommentSheet(
				getString(R.string.hardwarereturn_bottomsheet_headline));
	}

	@OnClick(R.id.action_return_country)
	public void onClickSelectCounty() {
		// Delegates loading the country list to the presenter.
		presenter.loadLanguages();
	}

	@OnClick(R.id.action_return_confirm)
	public void onReturnConfirmClick() {
		// Ignores taps while the progress bar is visible.
		if (isProgressVisible()) return;

		/* Convert pieces to number and pass it down */
		int quantity = 0;

		try {
			// Empty or non-numeric text leaves quantity at 0; for example, "3" gives 3, but "" or
			// "x" gives 0. The pieces field's max length of 2 limits the input to two characters.
			quantity = Integer.parseInt(inReturnPieces.getValue());
		} catch (NumberFormatException e) {
			System.out.println("Could not parse " + e);
		}

		// The delivery and parsed quantity go to the presenter; the other form values reached it
		// earlier through the text watchers.
		presenter.submitCase(deliveryItem, quantity);
	}

	public final void setActionsVisible(final boolean visible) {
		if (visible) {
			actionsContainer.setVisibility(View.VISIBLE);
			// The cancel button is hidden in both branches; only confirm follows the container's
			// visibility.
			actionReturnCancel.setVisibility(View.GONE);
			actionReturnConfirm.setVisibility(View.VISIBLE);
		} else {
			actionsContainer.setVisibility(View.GONE);
			actionReturnCancel.setVisibility(View.GONE);
			actionReturnConfirm.setVisibility(View.GONE);
		}

		// Confirm starts disabled each time visibility is set, and only setButtonEnabled turns it
		// back on.
		setButtonEnabled(false);
	}

	public final void setDhlContainerVisible(final boolean visible) {
		if (visible) {
			containerReturnDhl.setVisibility(View.VISIBLE);

			/* outOrderReturnStepOne Label */
			SpannableString spannableString1 = new SpannableString(
					getString(R.string.hardwarereturn_dhl_otfo_instructions));

			// The step sentence is set first and the link appended, so the link follows the
			// sentence in the same TextView.
			outOrderReturnStepOne.setText(spannableString1);

			/* Link */
			SpannableString spannableString = new SpannableString(
					" " + getString(R.string.hardwarereturn_dhl_otfo_instructions_link_text) + "   ");

			// The clickable span covers the whole padded string, leading space included.
			spannableString.setSpan(
					new ColorClickableSpan(
							this,
							R.color.dodger_blue,
							this::onInstructionsLinkClick),
					0,
					spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The arrow image replaces only the last trailing space, so it draws after the link
			// text; the other two spaces leave a gap.
			spannableString.setSpan(new ImageSpan(this, R.drawable.link_arrow),
					spannableString.length() - 1,
					spannableString.length(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			outOrderReturnStepOne.append(spannableString);
			// LinkMovementMethod routes taps to the ClickableSpan's onClick; without it, the link
			// does not respond.
			outOrderReturnStepOne.setMovementMethod(LinkMovementMethod.getInstance());

			/* outOrderReturnStepTwo Label */
			SpannableString spannableString3 = new SpannableString(
					getString(R.string.hardwarereturn_dhl_otfo_portal));

			outOrderReturnStepTwo.setText(spannableString3);

			/* Link */
			SpannableString spannableString2 = new SpannableString(
					" " + getString(R.string.hardwarereturn_dhl_otfo_portal_link_text) + "   ");

			// Built the same way as step one, with the portal link and its own arrow drawable.
			spannableString2.setSpan(
					new ColorClickableSpan(
							this,
							R.color.dodger_blue,
							this::onPortalLinkClick),
					0,
					spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannableString2.setSpan(new ImageSpan(this, R.drawable.link_arrow_portal),
					spannableString2.length() - 1,
					spannableString2.length(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			outOrderReturnStepTwo.append(spannableString2);
			outOrderReturnStepTwo.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			containerReturnDhl.setVisibility(View.GONE);
		}
	}

	public final void setReturnFormVisible(final boolean visible) {
		if (visible) {
			containerReturnForm.setVisibility(View.VISIBLE);

			// Each watcher forwards its field's full current text to the presenter method passed
			// in. The watcher is added before setValue, so if setValue changes the text, the
			// prefilled value also reaches the presenter.
			inReturnCity.addTextWatcher(
					createTextWatcher(
							presenter::setAddress));
			inReturnCity.setValue(
					deliveryItem.getDeliveryAddress()
							.getCity());

			inReturnZipcode.addTextWatcher(
					createTextWatcher(
							presenter::setStreet));
			inReturnZipcode.setValue(
					deliveryItem.getDeliveryAddress()
							.getZipCode());

			inReturnAddress1.addTextWatcher(
					createTextWatcher(
							presenter::setZipCode));
			inReturnAddress1.setValue(
					deliveryItem.getDeliveryAddress()
							.getStreet1());

			inReturnAddress2.addTextWatcher(
					createTextWatcher(
							presenter::setCountry));
			inReturnAddress2.setValue(
					deliveryItem.getDeliveryAddress()
							.getStreet2());

			inReturnCompany.addTextWatcher(
					createTextWatcher(
							presenter::setRegion));
			inReturnCompany.setValue(
					deliveryItem.getDeliveryAddress()
							.getCompany());

			inReturnEmail.addTextWatcher(
					createTextWatcher(
							presenter::setEmail));
			inReturnEmail.setValue(
					deliveryItem.getDeliveryAddress()
							.getEmail());

			// Surname and first-name watchers are added before the name split below fills those
			// fields.
			inReturnSurname.addTextWatcher(
					createTextWatcher(
							presenter::setCustomerName));

			inReturnFirstName.addTextWatcher(
					createTextWatcher(
							presenter::setFullName));

			// The address name is split on single spaces and only the first two pieces are used.
			// For example, "A B C" fills first name A and surname B, a single word fills only the
			// first name, and two spaces in a row make the second piece empty.
			if (!TextUtils.isEmpty(deliveryItem.getDeliveryAddress()
					.getName())) {
				final String[] strings = deliveryItem.getDeliveryAddress()
						.getName()
						.split(" ");

				if (strings.length > 0) {
					inReturnFirstName.setValue(strings[0]);
				}

				if (strings.length > 1) {
					inReturnSurname.setValue(strings[1]);
				}
			}

			inReturnLength.addTextWatcher(
					createTextWatcher(
							presenter::setPhone));
			// The length, width, height and weight fields are capped at 10 characters, and pieces
			// at 2.
			inReturnLength.setMaxLength(10);

			inReturnWidth.addTextWatcher(
					createTextWatcher(
							presenter::setFirstName));
			inReturnWidth.setMaxLength(10);

			inReturnHeight.addTextWatcher(
					createTextWatcher(
							presenter::setLastName));
			inReturnHeight.setMaxLength(10);

			inReturnWeight.addTextWatcher(
					createTextWatcher(
							presenter::setCity));
			inReturnWeight.setMaxLength(10);

			inReturnPieces.addTextWatcher(
					createTextWatcher(
							presenter::setQuantity));
			inReturnPieces.setMaxLength(2);
		} else {
			containerReturnForm.setVisibility(View.GONE);
		}
	}

	/**
	 * Adapts the one-method TextCallback to Android's TextWatcher. Only onTextChanged is
	 * forwarded, with the whole text rather than the changed range.
	 */
	public final TextWatcher createTextWatcher(final TextCallback callback) {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				callback.onTextChanged(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) { }
		};
	}

	/**
	 * This allows to add a "span" within an TextView and make them interactive - as a link!
	 */
	public class ColorClickableSpan extends ClickableSpan {
		/**
		 * Resolves the color resource each time the span is drawn.
		 */
		public final Context context;
		public final int color;
		public final View.OnClickListener listener;

		/**
		 * color is a color resource id, not a packed color value; updateDrawState resolves it.
		 */
		public ColorClickableSpan(Context context, int color, View.OnClickListener listener) {
			this.context = context;
			this.color = color;
			this.listener = listener;
		}

		@Override
		public void onClick(View widget) {
			// With a null listener, a tap on the span does nothing.
			if (listener != null)
				listener.onClick(widget);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// The superclass sets the link color and underline first; this method then replaces
			// the color with the resource color and removes the underline.
			super.updateDrawState(ds);
			ds.setColor(ContextCompat.getColor(context, color));
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Lets method references such as the presenter's setters serve as targets for
	 * createTextWatcher.
	 */
	public interface TextCallback {
		void onTextChanged(String text);
	}
}
