/*
 * Drives a form that creates a new case or edits an existing one, keeping the entered values in
 * fields and enabling the submit button through checkCaseValidity after most changes. Product
 * groups and fault classifications are loaded once through UseCaseHandler, cached in lists and
 * offered in bottom sheets, with isDialogOpen letting only one sheet open at a time. A serial
 * number typed by the user is debounced and resolved to a product group, and picked images are
 * Base64-encoded off the main thread, then added on the main looper. submitCase sends the data
 * with PostCreateCase and editCase with PutEditCase. takeView attaches the view and dropView
 * detaches it, so most asynchronous callbacks check the view for null before using it.
 */
package com.galnomex.sos.feature.cases.create;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.galnomex.sos.common.FileUtil;
import com.galnomex.sos.data.source.remote.models.AttachmentEntity;
import com.galnomex.sos.data.source.remote.models.CaseCreateEntity;
import com.galnomex.sos.data.source.remote.models.CaseDetailEntity;
import com.galnomex.sos.domain.AttachmentItem;
import com.galnomex.sos.domain.FaultClassificationItem;
import com.galnomex.sos.domain.ProductGroupItem;
import com.galnomex.sos.domain.cases.PostCreateCase;
import com.galnomex.sos.domain.cases.PutEditCase;
import com.galnomex.sos.domain.faultclassification.GetFaultClassifications;
import com.galnomex.sos.domain.product.GetAllProductGroups;
import com.galnomex.sos.domain.product.GetProductWithSerialNumber;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.cases.EnquiryBottomSheetFragment;
import com.galnomex.sos.feature.cases.create.faultclassification.FaultClassificationBottomSheetFragment;
import com.galnomex.sos.feature.productgroup.ProductGroupBottomSheetFragment;
import com.melvitra.media.MediaPicker;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.melvitra.support.webservices.utils.DateFormatter;
import com.melvitra.support.webservices.utils.DateFormatters;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

/**
 * Registered in takeView as a token-refreshing observer, so the end of a token refresh hides the
 * refresh progress, and a failed refresh sends the user to authentication.
 */
public class CreateCasePresenter implements CreateCaseContract.Presenter, SosLifecycleObserver.TokenRefreshingObserver {
	private static final String TAG = "CreateCasePresenter";
	/**
	 * Attachment name pattern of running index plus file ending; for example, index 3 with an
	 * ending of ".jpg" gives "image3.jpg".
	 */
	private static final String FILE_NAME = "image%d%s";
	private CreateCaseContract.View view;

	/**
	 * Set through productGroupChanged(String, boolean); in edit mode validity depends on
	 * productGroupTitle, otherwise on the productGroup item.
	 */
	boolean editCase = false;

	private String customercaseNumberText;
	private String dataloggerText;
	private String enquiryText;
	private String troubleshootStateCode;

	private boolean isDialogOpen = false;
	/**
	 * Stays Integer.MAX_VALUE until setup is called; it is passed unchanged to PostCreateCase.
	 */
	private int troubleshootStepIndex = Integer.MAX_VALUE;

	/**
	 * Chosen group, set from the bottom sheet, from a serial-number lookup or through
	 * productGroupChanged; submitCase refuses to post unless it has a non-empty itemId.
	 */
	private ProductGroupItem productGroup = null;
	private final List<ProductGroupItem> productGroups = new ArrayList<>();
	/**
	 * Name preselected in the product group sheet; it starts as the "none" string resource, which
	 * the string callback compares case-insensitively.
	 */
	private String selectedProductGroupStr = SosApplication.get().getString(R.string.troubleshoot_product_group_none);
	private FaultClassificationItem faultClassification = null;
	private final List<FaultClassificationItem> faultClassifications = new ArrayList<>();

	private String productGroupTitle;
	private String faultClassificationTitle;

	private String serialnumberText;
	private int stateCodeCnt = 0;

	private DateFormatter dateFormatter = DateFormatters.get(Locale.getDefault());

	/**
	 * Handle of the running serial-number lookup, kept so that a newer lookup can try to cancel
	 * it.
	 */
	private Future future;
	private String caseTitle;

	List<AttachmentItem> attachmentItems = new ArrayList<>();
	/**
	 * Running number for attachment file names; it starts at 1, grows for each picked image and
	 * each existing attachment shown, and is reset by dropView.
	 */
	private int attachmentImageIndex = 1;
	private boolean isEncoding = false;
	/**
	 * Counts encodings started but not yet finished; addFile hides the image progress once it
	 * drops to zero or below.
	 */
	private int pendingEncodings = 0;

	/**
	 * A Handler created without an explicit Looper binds to the looper of the constructing thread,
	 * so the presenter is built on a thread with a looper.
	 */
	private Handler inputHandler = new Handler();
	private long delay = 500; // 0,5 seconds
	private long lastInput = 0;
	/**
	 * Debounced serial-number lookup: it runs delay ms after the latest resolveSerialNumberDelayed
	 * call and resolves only if more than 500 ms have passed since lastInput. For example, a first
	 * keystroke at 1000 ms seeds lastInput, so a run at 1501 resolves (1501 > 1500) and moves
	 * lastInput to 1501.
	 */
	private Runnable inputFinishRunnable = () -> {
		long now = System.currentTimeMillis();

		if (now > lastInput + delay) {
			Log.d(TAG, "run: loadManuals.");
			lastInput = now;
			resolveSerialNumber();
		}
	};

	@Override
	public void setup(String troubleshootStateCode, int troubleshootStepIndex) {
		// Troubleshooting context that submitCase forwards with the create request.
		this.troubleshootStateCode = troubleshootStateCode;
		this.troubleshootStepIndex = troubleshootStepIndex;
	}

	@Override
	public void onProductGroupClicked() {
		// Groups are fetched only while the cache is empty; later clicks reuse the cached list
		// without a request.
		if (!productGroups.isEmpty()) {
			showProductGroups();
			return;
		}

		if (view != null) {
			view.showRequestProgress(true);
		}

		UseCase useCase = new GetAllProductGroups();
		UseCaseHandler.getInstance().execute(useCase, new GetAllProductGroups.RequestValues(), new UseCase.UseCaseCallback<GetAllProductGroups.ResponseValues>() {

			@Override
			public void onSuccess(GetAllProductGroups.ResponseValues response) {
				// Clearing before addAll keeps the cache free of duplicates if a second load
				// succeeds.
				productGroups.clear();
				productGroups.addAll(response.productGroupList);

				// Called before the view check because showProductGroups logs and skips on its own
				// when the view is null.
				showProductGroups();
				if (view == null) {
					Log.e(TAG, "[GetAllProductGroups.onError] view is null");
					return;
				}
				view.showRequestProgress(false);
			}

			@Override
			public void onError(GetAllProductGroups.ResponseValues response) {
				if (view == null) {
					Log.e(TAG, "[GetAllProductGroups.onError] view is null");
					return;
				}

				view.showRequestProgress(false);
				view.productGroupLoadingError();
			}
		});
	}

	private void showProductGroups() {
		// Ignores the click while any sheet is open; the sheet callbacks clear the flag again.
		if (isDialogOpen) {
			return;
		}

		ProductGroupBottomSheetFragment bottomSheetFragment = ProductGroupBottomSheetFragment.newInstance(productGroups, selectedProductGroupStr, new ProductGroupBottomSheetFragment.BottomSheetInteractionListener() {
			@Override
			public void onBottomSheetClose(ProductGroupItem result) {
				isDialogOpen = false;
				view.closeBottomSheet();

				if (view != null && result != null && !TextUtils.isEmpty(result.name())) {
					productGroup = result;
					if (productGroup.requiresFaultClassification()) {
						view.showFaultClassificationAction(true);
					} else {
						faultClassification = null;
						view.showFaultClassificationAction(false);
						view.setFaultClassification(null);
					}

					selectedProductGroupStr = result.name();
					view.setProductGroup(productGroup.name(), true);
					checkCaseValidity();
				}
			}

			@Override
			public void onBottomSheetClose(String result) {
				isDialogOpen = false;
				view.closeBottomSheet();
				selectedProductGroupStr = result;

				if (selectedProductGroupStr.equalsIgnoreCase(SosApplication.get().getString(R.string.troubleshoot_product_group_none))) {
					view.setProductGroup(null, false);
				} else {
					view.setProductGroup(selectedProductGroupStr, false);
				}
				checkCaseValidity();
			}
		});

		// The flag is set only once the sheet is actually shown, so a null view does not block
		// later clicks.
		if (view != null) {
			isDialogOpen = true;
			view.showBottomSheet(bottomSheetFragment);
		} else {
			Log.e(TAG, "[showSteps] view is null.");
		}
	}

	@Override
	public void onFaultClassificationClicked() {
		// Uses the same load-once caching as product groups, but without a progress indicator.
		if (!faultClassifications.isEmpty()) {
			showFaultClassificationBottomSheet();
			return;
		}

		UseCase useCase = new GetFaultClassifications();
		UseCaseHandler.getInstance().execute(useCase, new GetFaultClassifications.RequestValues(), new UseCase.UseCaseCallback<GetFaultClassifications.ResponseValues>() {

			@Override
			public void onSuccess(GetFaultClassifications.ResponseValues response) {
				faultClassifications.clear();
				faultClassifications.addAll(response.faultClassificationItems);

				showFaultClassificationBottomSheet();
			}

			@Override
			public void onError(GetFaultClassifications.ResponseValues response) {
				if (view == null) {
					Log.e(TAG, "[GetFaultClassifications.onError] view is null");
					return;
				}

				view.faultClassificationLoadingError();
			}
		});
	}

	private void showFaultClassificationBottomSheet() {
		if (isDialogOpen) {
			return;
		}

		FaultClassificationBottomSheetFragment bottomSheetFragment = FaultClassificationBottomSheetFragment.newInstance(faultClassifications,
				classificationItem -> {
					isDialogOpen = false;
					view.closeBottomSheet();
					faultClassification = classificationItem;
					if (view != null && faultClassification != null && !TextUtils.isEmpty(faultClassification.name())) {
						view.setFaultClassification(faultClassification.name());
					} else {
						view.setFaultClassification(null);
					}
					checkCaseValidity();
				});

		if (view != null) {
			isDialogOpen = true;
			view.showBottomSheet(bottomSheetFragment);
		} else {
			Log.e(TAG, "[showSteps] view is null.");
		}
	}

	@Override
	public void onEnquiryClicked(boolean editCase) {
		if (isDialogOpen) {
			return;
		}

		// The sheet opens with the current text. On close, a length of 20 to 2000 characters
		// inclusive counts as valid, the same bounds checkCaseValidity uses; for example, 19
		// characters is invalid, 20 is valid and 2001 is invalid.
		EnquiryBottomSheetFragment bottomSheetFragment = EnquiryBottomSheetFragment.newInstance(enquiryText, editCase, enquiryText -> {
			isDialogOpen = false;
			view.closeBottomSheet();
			this.enquiryText = enquiryText;
			boolean isValid = enquiryText != null && enquiryText.length() >= 20 && enquiryText.length() <= 2000;
			view.showEnquiryValid(isValid);
			checkCaseValidity();
		});

		if (view != null) {
			isDialogOpen = true;
			view.showBottomSheet(bottomSheetFragment);
		} else {
			Log.e(TAG, "[showSteps] view is null.");
		}
	}

	@Override
	public void checkCaseValidity() {
		if (view == null) {
			Log.d(TAG, "[checkCaseValidity] view is null.");
			return;
		}

		if ((!editCase && productGroup == null) || (editCase && TextUtils.isEmpty(productGroupTitle))) {
			view.setButtonEnabled(false);
			return;
		}

		if (enquiryText == null || enquiryText.length() < 20 || enquiryText.length() > 2000) {
			view.setButtonEnabled(false);
			return;
		}

		if (productGroup != null && productGroup.requiresFaultClassification() && faultClassification == null) {
			view.setButtonEnabled(false);
			return;
		}
		view.setButtonEnabled(true);
	}

	@Override
	public void serialnumberChanged(String serialnumberStr) {
		serialnumberText = serialnumberStr;
		checkCaseValidity();
	}

	@Override
	public void resolveSerialNumberDelayed() {
		// Removing the pending runnable restarts the 500 ms wait on every call, while lastInput is
		// seeded only when still 0.
		inputHandler.removeCallbacks(inputFinishRunnable);
		if (lastInput == 0) {
			lastInput = System.currentTimeMillis();
		}
		inputHandler.postDelayed(inputFinishRunnable, delay);
	}

	private void resolveSerialNumber() {
		if (view != null) {
			view.showRequestProgress(true);
		}

		// A lookup that has not finished is cancelled with interruption before the new one starts,
		// so the result of the latest serial number is the one expected to arrive.
		if (future != null && !future.isDone()) {
			Log.d(TAG, "[loadCases] load list usecase is still running -> cancel it and load new.");
			future.cancel(true);
		} else if (future != null && future.isCancelled()) {
			Log.d(TAG, "[loadCases] load list usecase is cancelled.");
		}

		UseCase useCase = new GetProductWithSerialNumber();
		GetProductWithSerialNumber.RequestValues requestValues = new GetProductWithSerialNumber.RequestValues(serialnumberText);
		future = UseCaseHandler.getInstance().execute(useCase, requestValues, new UseCase.UseCaseCallback<GetProductWithSerialNumber.ResponseValues>() {

			@Override
			public void onSuccess(GetProductWithSerialNumber.ResponseValues response) {
				if (view == null) {
					Log.e(TAG, "[GetProductWithSerialNumber.onError] view is null.");
					return;
				}

				// The resolved product's group replaces the current one, and the
				// fault-classification action is updated the same way as after a manual pick.
				productGroup = response.product.productGroup();
				view.showRequestProgress(false);
				view.setProductGroup(productGroup.name(), false);

				if (productGroup.requiresFaultClassification()) {
					view.showFaultClassificationAction(true);
				} else {
					faultClassification = null;
					view.showFaultClassificationAction(false);
					view.setFaultClassification(null);
				}

				checkCaseValidity();
			}

			@Override
			public void onError(GetProductWithSerialNumber.ResponseValues response) {
				if (view == null) {
					Log.e(TAG, "[GetProductWithSerialNumber.onError] view is null.");
					return;
				}

				// On failure the group is cleared, so the following validity check disables the
				// button; code 500 shows the server error, anything else shows the resolve error.
				productGroup = null;
				view.showRequestProgress(false);
				view.setProductGroup(null, false);

				if (response.code == 500) {
					view.showInternalServerError();
				} else {
					view.productGroupResolveError();
				}

				checkCaseValidity();
			}
		});
	}

	@Override
	public void productGroupChanged(String productGroupStr, boolean editCase) {
		// Stores only the title and mode and does not revalidate; checkCaseValidity has to be
		// called separately.
		productGroupTitle = productGroupStr;
		this.editCase = editCase;
	}

	@Override
	public void productGroupChanged(ProductGroupItem productGroup) {
		this.productGroup = productGroup;
	}

	@Override
	public void faultClassificationChanged(String faultClassification) {
		this.faultClassificationTitle = faultClassification;
	}

	@Override
	public void enquiryChanged(String enquiryText) {
		// Updates the text without a validity check, unlike the sheet callback in
		// onEnquiryClicked.
		this.enquiryText = enquiryText;
	}

	@Override
	public void customercaseChanged(String customercaseStr) {
		this.customercaseNumberText = customercaseStr;
		checkCaseValidity();
	}

	@Override
	public void dataloggerChanged(String dataloggerStr) {
		this.dataloggerText = dataloggerStr;
		// Echoes the value back to the view before revalidating.
		view.setDataloggerStr(dataloggerText);
		checkCaseValidity();
	}

	@Override
	public void stateCodeCount(int stateCodeCount) {
		this.stateCodeCnt = stateCodeCount;
		checkCaseValidity();
	}

	/**
	 * add picked images as base64 encoded string
	 * @param context the view context
	 * @param mediaResults the selected images from camera or gallery
	 */
	@Override
	public void addAttachment(Context context, List<MediaPicker.Result> mediaResults) {

		// Each result is encoded asynchronously. The counters rise before encoding starts, so the
		// image progress stays visible until every callback has finished.
		for (MediaPicker.Result result : mediaResults) {
			isEncoding = true;
			pendingEncodings++;
			if (view != null) {
				view.showImageProgress(true);
			}

			// The index is taken when encoding is scheduled, so names stay unique and in pick
			// order even if encodings finish out of order; the first two picks after dropView
			// become image1 and image2.
			String fileName = String.format(FILE_NAME, attachmentImageIndex++, FileUtil.getFileEnding(result.sharableImageUri()));
			String mimeType = FileUtil.getMimeType(result.sharableImageUri());
			// The first encoding uses 80; a result over the size limit is encoded again with 50.
			result.asBase64String(context, 80, 0, base64FileStr -> {
				if (TextUtils.isEmpty(base64FileStr)) {
					// The error path is posted to the main looper because this callback may run on
					// the encoding thread.
					new Handler(Looper.getMainLooper()).post(() -> {
						pendingEncodings--;
						if (view != null) {
							view.showAttachmentEncodeError();
							isEncoding = false;

							if (view != null) {
								view.showImageProgress(false);
							}
						}
					});

				} else {
					// base64 length to decoded size in kB
					float fileSizeKb = base64FileStr.length() * 0.75f / 1000;
					Log.d(TAG, String.format("[addAttachment] filesize: %.1f", fileSizeKb));

					// The limit is 5000 kB of decoded data. For example, a Base64 length of
					// 8,000,000 gives 6000 kB, so the image is encoded again.
					if (fileSizeKb <= 5000) {
						addFile(fileName, result, mimeType, base64FileStr, mediaResults.size());
					} else {
						// The second encoding is not checked against the limit again and is added
						// whatever its size.
						result.asBase64String(context, 50, 0, base64fileStr -> {
							if (TextUtils.isEmpty(base64fileStr)) {
								new Handler(Looper.getMainLooper()).post(() -> {
									pendingEncodings--;
									isEncoding = false;
									if (view != null) {
										view.showAttachmentEncodeError();
										view.showImageProgress(false);
									}
								});
								return;
							}
							Log.d(TAG, String.format("[addAttachment] filesize compressed: %.1f", base64fileStr.length() * 0.75f));
							addFile(fileName, result, mimeType, base64fileStr, mediaResults.size());
						});
					}
				}
			});
		}
	}

	private void addFile(String fileName, MediaPicker.Result result, String mimeType, String base64FileStr, int mediaListSize) {

		// Keeps the sharable URI, which removeAttachment later compares against.
		final AttachmentItem item = new AttachmentEntity(
				fileName,
				result.sharableImageUri(),
				mimeType,
				base64FileStr);

		// The list change and every attachment's view run on the main looper, as addFile runs on
		// an encoding thread. Progress is hidden once no encoding is pending.
		new Handler(Looper.getMainLooper()).post(() -> {
			attachmentItems.add(item);
			pendingEncodings--;
			checkCaseValidity();
			if (view != null) {
				view.addAttachmentViewToList(item);
			}
			if (pendingEncodings <= 0) {
				isEncoding = false;
				if (view != null) {
					view.showImageProgress(false);
				}
			}
		});
	}

	@Override
	public void addAttachments(List<AttachmentItem> attachments) {
		// The loop covers all of attachmentItems, so attachments added before are handed to the
		// view again as well; the name index only grows when a view is attached.
		attachmentItems.addAll(attachments);

		for (AttachmentItem item : attachmentItems) {
			if (view != null) {
				attachmentImageIndex++;
				view.addAttachmentViewToList(item);
			}
		}
	}

	@Override
	public void removeAttachment(Uri imagePath) {
		// Matches by URI string and removes every matching entry; null entries and entries without
		// a URI are skipped. imagePath is dereferenced, so it must not be null.
		for (Iterator<AttachmentItem> iterator = attachmentItems.iterator(); iterator.hasNext(); ) {
			AttachmentItem attachment = iterator.next();

			if (attachment != null) {

				if (attachment.fileUri() != null && attachment.fileUri().toString().equals(imagePath.toString())) {
					iterator.remove();
				}
			}
		}
		checkCaseValidity();
	}

	@Override
	public void caseTitleChanged(String caseTitleStr) {
		caseTitle = caseTitleStr;
	}

	@Override
	public void submitCase(List<String> idList) {
		if (view != null) {
			view.showRequestProgress(true);
		}
		String img1 = null, img2 = null, img3 = null;
		// Only sizes 1 to 3 fill the image id slots; an empty list or one with more than three ids
		// leaves all three null.
		switch (idList.size()) {
			case 1:
				img1 = idList.get(0);
				break;
			case 2:
				img1 = idList.get(0);
				img2 = idList.get(1);
				break;
			case 3:
				img1 = idList.get(0);
				img2 = idList.get(1);
				img3 = idList.get(2);
				break;
			default:
				break;
		}

		final String faultClassificationId;
		// The classification id is sent only when the group requires one and the chosen item has a
		// non-empty name.
		if (productGroup != null && productGroup.requiresFaultClassification() && faultClassification != null && !TextUtils.isEmpty(faultClassification.name())) {
			faultClassificationId = faultClassification.itemId();
		} else {
			faultClassificationId = null;
		}

		final String productGroupName;
		if (productGroup != null && !TextUtils.isEmpty(productGroup.name())) {
			productGroupName = productGroup.name();
		} else {
			productGroupName = null;
		}

		// the case can only be created for a product group with an id
		if (productGroup == null || TextUtils.isEmpty(productGroup.itemId())) {
			if (view != null) {
				view.showRequestProgress(false);
				view.postCaseError();
			}
			return;
		}
		final String productGroupId = productGroup.itemId();

		List<AttachmentEntity> imageList = new ArrayList<>();
		// Attachments are copied into new entities, and an empty list is sent as null.
		for (AttachmentItem item : attachmentItems) {
			imageList.add(new AttachmentEntity(item.fileName(), item.fileUri(), item.mimeType(), item.fileBase64()));
		}

		if (imageList.isEmpty()) {
			imageList = null;
		}

		final CaseCreateEntity content = new CaseCreateEntity(
				customercaseNumberText,
				faultClassificationId,
				enquiryText,
				true,
				productGroupName,
				dataloggerText,
				img1,
				img2,
				img3,
				imageList
		);

		UseCase useCase = new PostCreateCase();
		// Group id, serial number and troubleshoot context travel in the request values next to
		// the body.
		PostCreateCase.RequestValues requestValues = new PostCreateCase.RequestValues(productGroupId, serialnumberText, troubleshootStateCode, troubleshootStepIndex, content);
		UseCaseHandler.getInstance().execute(useCase, requestValues, new UseCase.UseCaseCallback<PostCreateCase.ResponseValues>() {

			@Override
			public void onSuccess(PostCreateCase.ResponseValues response) {
				if (view == null) {
					Log.e(TAG, "[PostCaseDetail.onSuccess] view is null");
					return;
				}

				view.showRequestProgress(false);
				view.postCaseSuccess();
			}

			@Override
			public void onError(PostCreateCase.ResponseValues response) {
				if (view == null) {
					Log.e(TAG, "[PostCaseDetail.onError] view is null");
					return;
				}

				view.showRequestProgress(false);
				if (response.code == 500) {
					view.showInternalServerError();
				} else {
					view.postCaseError();
				}
			}
		});
	}

	@Override
	public void editCase(String caseId, String caseNumberStr, List<String> imageIdList) {
		if (view != null) {
			view.showRequestProgress(true);
		}

		// The edit timestamp is the current time, formatted with the default-locale formatter from
		// the field.
		Date currentTime = new Date();
		currentTime.setTime((System.currentTimeMillis()));
		String now = dateFormatter.fromDate(currentTime);

		String img1 = null, img2 = null, img3 = null;
		switch (imageIdList.size()) {
			case 1:
				img1 = imageIdList.get(0);
				break;
			case 2:
				img1 = imageIdList.get(0);
				img2 = imageIdList.get(1);
				break;
			case 3:
				img1 = imageIdList.get(0);
				img2 = imageIdList.get(1);
				img3 = imageIdList.get(2);
				break;
			default:
				break;
		}

		// A selected group's name overrides the title received through productGroupChanged.
		if (productGroup != null && !TextUtils.isEmpty(productGroup.name())) {
			productGroupTitle = productGroup.name();
		}

		List<AttachmentEntity> imageList = new ArrayList<>();
		for (AttachmentItem item : attachmentItems) {
			imageList.add(new AttachmentEntity(item.fileName(), item.fileUri(), item.mimeType(), item.fileBase64()));
		}

		if (imageList.isEmpty()) {
			imageList = null;
		}

		final CaseDetailEntity content = new CaseDetailEntity(
				caseNumberStr,
				productGroupTitle,
				faultClassificationTitle,
				null,
				dataloggerText,
				img1,
				img2,
				img3,
				enquiryText,
				null,
				imageList,
				true,
				serialnumberText,
				customercaseNumberText,
				caseTitle,
				null,
				now,
				true);

		UseCase useCase = new PutEditCase();
		PutEditCase.RequestValues requestValues = new PutEditCase.RequestValues(caseId, content);
		UseCaseHandler.getInstance().execute(useCase, requestValues, new UseCase.UseCaseCallback<PutEditCase.ResponseValues>() {

			@Override
			public void onSuccess(PutEditCase.ResponseValues response) {
				if (view == null) {
					Log.e(TAG, "[PutEditCase.onSuccess] view is null");
					return;
				}

				view.showRequestProgress(false);
				view.editCaseSuccess();
			}

			@Override
			public void onError(PutEditCase.ResponseValues response) {
				if (view == null) {
					Log.e(TAG, "[PutEditCase.onError] view is null");
					return;
				}

				view.showRequestProgress(false);
				view.editCaseError();
				// Revalidating after the error sets the button again from the current form state.
				checkCaseValidity();
			}
		});
	}

	@Override
	public void takeView(CreateCaseContract.View view) {
		this.view = view;
		// The refreshing observer receives onTokenRefreshed and onRefreshFailed for this
		// presenter.
		SosApplication.get().lifecycleObserver().addRefreshingObserver(this);

		// The lambda reads the field, so nothing is shown once dropView has set it to null.
		SosApplication.get().lifecycleObserver().addRefreshStartObserver(() -> {
			if (this.view != null) {
				this.view.showRefreshingProgress(true);
			}
		});
	}

	@Override
	public void dropView() {
		// Attachments and the name index are reset so the next view starts with none, while cached
		// lists and other form fields keep their values.
		view = null;
		attachmentImageIndex = 1;
		attachmentItems.clear();
		isEncoding = false;
	}

	@Override
	public void onTokenRefreshed() {
		if (view != null) {
			view.showRefreshingProgress(false);
		}
	}

	@Override
	public void onRefreshFailed() {
		if (view != null) {
			view.showRefreshingProgress(false);
		}
		// The current screen is finished and authentication is started even when no view is
		// attached.
		SosApplication.get().navigator().finish();
		SosApplication.get().navigator().startActivity(AuthenticationActivity.class, null);
	}
}
