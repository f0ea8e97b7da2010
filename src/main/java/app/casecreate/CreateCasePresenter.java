/*
 * Collects the fields of a service case being drafted: devices, reference, description, title and
 * file attachments. It turns view events into use-case calls run through the shared
 * UseCaseHandler. New files are written or copied to the cache on a worker thread, wrapped as
 * OkHttp multipart parts, and added to the attachment list on the main looper. Submitting either
 * creates the case with SubmitCase or saves a draft with SaveUnfinishedCase, then sends one upload
 * request per eligible attachment. The CaseState field records whether the case already exists or
 * an upload failed, so a retry skips creating it again. The view is attached in takeView and
 * cleared in dropView, and every callback checks it before touching the screen.
 */
package app.casecreate;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.galnomex.sos.domain.cases.AddCaseAttachment;
import com.galnomex.sos.domain.cases.SubmitCase;
import com.galnomex.sos.domain.cases.SaveUnfinishedCaseAttachment;
import com.galnomex.sos.domain.cases.SaveUnfinishedCaseAttachment.SaveUnfinishedCaseAttachmentRequest;
import com.galnomex.sos.domain.cases.SaveUnfinishedCaseAttachment.SaveUnfinishedCaseAttachmentResponse;
import com.galnomex.sos.domain.cases.SaveUnfinishedCase;
import com.galnomex.sos.domain.cases.SaveUnfinishedCase.SaveUnfinishedCaseRequest;
import com.galnomex.sos.domain.cases.SaveUnfinishedCase.SaveUnfinishedCaseResponse;
import com.galnomex.sos.domain.cases.SubmitUnfinishedCaseAttachments;
import com.galnomex.sos.domain.cases.SubmitUnfinishedCaseAttachments.SubmitUnfinishedCaseAttachmentsRequest;
import com.galnomex.sos.domain.cases.SubmitUnfinishedCaseAttachments.SubmitUnfinishedCaseAttachmentsResponse;
import com.galnomex.sos.domain.cases.DeleteUnfinishedCase;
import com.galnomex.sos.domain.cases.DeleteUnfinishedCase.DeleteUnfinishedCaseRequest;
import com.galnomex.sos.domain.cases.DeleteUnfinishedCase.DeleteUnfinishedCaseResponse;
import com.galnomex.sos.domain.cases.DeleteUnfinishedCaseAttachments;
import com.galnomex.sos.domain.cases.DeleteUnfinishedCaseAttachments.DeleteUnfinishedCaseAttachmentsRequest;
import com.galnomex.sos.domain.cases.DeleteUnfinishedCaseAttachments.DeleteUnfinishedCaseAttachmentsResponse;
import com.galnomex.sos.domain.cases.EditCase;
import com.galnomex.sos.domain.cases.EditCase.EditCaseRequest;
import com.galnomex.sos.domain.cases.EditCase.EditCaseResponse;
import com.galnomex.sos.domain.cases.GetCaseDetail;
import com.galnomex.sos.domain.cases.GetCaseDetail.GetCaseDetailRequest;
import com.galnomex.sos.domain.cases.GetCaseDetail.GetCaseDetailResponse;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.cases.FailureDescriptionBottomSheetFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import app.util.FileUtil;
import app.util.IsoDateFormatter;
import app.util.NetworkUtil;
import app.util.TrialDates;

import app.feature.flags.SosPreferences;

import app.caseentity.AttachmentEntity;
import app.caseentity.CaseCreateMultiSNEntity;
import app.caseentity.CaseDeviceEntity;
import app.caseentity.CaseFullMultiSNEntity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import model.AttachmentModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

/**
 * Presenter for the case sheet and observer of token refresh events. It registers itself with the
 * application's lifecycle observer in takeView.
 */
public class CreateCasePresenter implements SheetPresenter, SosLifecycleObserver.TokenRefreshingObserver {

    private static final String TAG = "CreateCasePresenter";
    /**
     * Holds attachments loaded through showItems and files added in this session. It is changed
     * from main-looper code and from use-case callbacks. shareImage refuses new files once it
     * holds five entries.
     */
    public List<AttachmentModel> attachments = new ArrayList<>();
    /**
     * Final so other code can keep a reference to it. showDevices replaces its contents in place.
     * The save button stays disabled while it is empty.
     */
    public final List<CaseDeviceEntity> caseItems = new ArrayList<>();
    /**
     * Formats the creation timestamp put into every request from buildCaseRequest.
     */
    public final IsoDateFormatter dateFormat = new IsoDateFormatter(Locale.getDefault());
    /**
     * INITIAL until the case or draft is first created. FILE_UPLOAD_ERROR after an attachment
     * upload fails, which makes the next submit or save only retry uploads.
     */
    public CaseState state = CaseState.INITIAL;
    /**
     * Starts at 1. showItems raises it once per entry in the whole list, not once per entry passed
     * in, and addAttachment raises it by one. dropView resets it to 1.
     */
    public int attachmentCount = 1;
    public SheetView view;
    /**
     * Random UUID until onCodeEntered replaces it. It is the id sent in buildCaseRequest and in
     * both draft-delete calls.
     */
    public String caseId = UUID.randomUUID().toString();
    /**
     * Set once, by the first successful submit or save. The FILE_UPLOAD_ERROR retry branch of
     * openDevice uploads against it.
     */
    public String caseNumber = "";
    public String reference = "";
    public String description = "";
    /**
     * Null means no title was entered yet. onBackPressed skips the title length check in that
     * case.
     */
    public String title = null;
    /**
     * Stops showDialog from stacking a second description sheet. It is cleared again in
     * onDescriptionEntered.
     */
    public boolean bottomSheetShown = false;

    /**
     * Shows progress, then deletes the unfinished draft stored under caseId. The loading argument
     * does not decide whether the delete runs. It is only forwarded to setSaveEnabled on success,
     * or to setActive on a non-500 error.
     */
    @Override
    public void setLoading(boolean loading) {
        if (view != null) {
            view.setVisibleFlag(true);
        }

        DeleteUnfinishedCaseRequest request = new DeleteUnfinishedCaseRequest(caseId);
        UseCaseHandler.getInstance().execute(new DeleteUnfinishedCase(), request, new UseCase.UseCaseCallback<DeleteUnfinishedCaseResponse>() {
            @Override
            public void onSuccess(DeleteUnfinishedCaseResponse response) {
                if (view == null) {
                    Log.e(TAG, "[DeleteUnfinishedCase.onSuccess] view is null");
                    return;
                }
                view.setVisibleFlag(false);
                view.setSaveEnabled(loading);
            }

            @Override
            public void onError(DeleteUnfinishedCaseResponse response) {
                if (view == null) {
                    Log.e(TAG, "[DeleteUnfinishedCase.onError] view is null");
                    return;
                }
                view.setVisibleFlag(false);
                // Only HTTP 500 gets the server-error screen. Any other failure code passes the
                // flag to setActive.
                if (response.errorCode == 500) {
                    view.showInternalServerError();
                    return;
                }
                view.setActive(loading);
            }
        });
    }

    /**
     * Stores the view and registers two things with the application's lifecycle observer: this
     * object for refresh results, and a lambda for refresh start. The lambda reads this.view when
     * it runs, so after dropView it does nothing.
     */
    @Override
    public void takeView(SheetView view) {
        this.view = view;
        SosApplication.getInstance().getLifecycleObserver().addRefreshingObserver(this);
        SosApplication.getInstance().getLifecycleObserver().addRefreshStartObserver(() -> {
            if (this.view != null) {
                this.view.setChecked(true);
            }
        });
    }

    /**
     * Detaches the view and throws away the attachment list and count. Callbacks that arrive
     * afterwards find a null view and only log.
     */
    @Override
    public void dropView() {
        this.view = null;
        this.attachmentCount = 1;
        this.attachments.clear();
    }

    /**
     * Submit flow. After a failed upload, the case already exists, so only the uploads are
     * repeated against the stored caseNumber. Otherwise the request is built, tracked and sent
     * with SubmitCase, and the success callback starts the uploads. Pending-draft edits use
     * uploadAttachmentsForCase, which also submits attachments already stored on the draft. Other
     * modes use uploadAttachments.
     */
    @Override
    public void openDevice(CaseEditFragment.CaseEditMode mode, Context context) {
        if (this.view != null) {
            this.view.setVisibleFlag(true);
        }

        if (this.state == CaseState.FILE_UPLOAD_ERROR) {
            if (NetworkUtil.isOnline()) {
                if (mode == CaseEditFragment.CaseEditMode.EDIT_PENDING_CASE) {
                    uploadAttachmentsForCase(this.caseNumber);
                    return;
                }

                uploadAttachments(this.caseNumber, context);
                return;
            }

            // Offline during a retry: nothing is sent, progress is hidden and the dialog is shown.
            // State stays FILE_UPLOAD_ERROR, so the next call retries again.
            this.view.setVisibleFlag(false);
            this.view.showDialog();
            return;
        }

        CaseCreateMultiSNEntity request = buildCaseRequest();

        // Logged before sending. trackCaseCreation catches its own exceptions, so a tracking
        // failure cannot stop the submit.
        trackCaseCreation(request);

        SubmitCase.SubmitCaseRequest submitCaseRequest = new SubmitCase.SubmitCaseRequest(request);
        UseCaseHandler.getInstance().execute(new SubmitCase(), submitCaseRequest, new UseCase.UseCaseCallback<SubmitCase.SubmitCaseResponse>() {
            @Override
            public void onSuccess(SubmitCase.SubmitCaseResponse response) {
                if (view == null) {
                    Log.e(TAG, "[PostCreateMultiSNCase.onSuccess] view is null");
                    return;
                }
                // Only the first success records the case number. The response carries it in
                // errorMessage, and that value is what the uploads below are sent against.
                if (state == CaseState.INITIAL) {
                    state = CaseState.CASE_CREATED;
                    caseNumber = response.errorMessage;
                }

                // If the network dropped after creation, uploads are skipped and the dialog shown.
                // State is left at CASE_CREATED.
                if (NetworkUtil.isOnline()) {
                    if (mode == CaseEditFragment.CaseEditMode.EDIT_PENDING_CASE) {
                        uploadAttachmentsForCase(response.errorMessage);
                        return;
                    }

                    uploadAttachments(response.errorMessage, context);
                    return;
                }
                view.setVisibleFlag(false);
                view.showDialog();
            }

            @Override
            public void onError(SubmitCase.SubmitCaseResponse response) {
                if (view == null) {
                    Log.e(TAG, "[PostCreateMultiSNCase.onError] view is null");
                    return;
                }
                view.setVisibleFlag(false);
                if (response.errorCode == 500) {
                    view.showInternalServerError();
                    return;
                }
                // Any failure other than 500 ends the flow through onDone.
                view.onDone();
            }
        });

    }

    /**
     * Despite its name, this is the validity check run after each input change. It enables the
     * button only when three things hold. The title is null or 8 to 100 characters. The
     * description is 20 to 2000 characters. At least one device is listed. For example, a
     * 4-character title, or a 19-character description, leaves the button disabled.
     */
    @Override
    public void onBackPressed() {
        if (view == null) {
            Log.d(TAG, "[checkCaseValidity] view is null.");
            return;
        }

        // A null title is accepted, so the title is optional until one is entered.
        if (title != null && (title.length() < 8|| title.length() > 100)) {
            view.setButtonEnabled(false);
            return;
        }
        if (description == null || description.length() < 20 || description.length() > 2000) {
            view.setButtonEnabled(false);
            return;
        }

        if (caseItems.isEmpty()) {
            view.setButtonEnabled(false);
            return;
        }

        view.setButtonEnabled(true);
    }

    /**
     * Appends the given entities, then walks the whole list, showing each entry and raising the
     * count. For example, if the list holds 2 and 1 is passed in, 3 items are shown and the count
     * grows by 3. The count still grows when no view is attached.
     */
    @Override
    public void showItems(List<AttachmentEntity> attachments) {
        this.attachments.addAll(attachments);

        for (AttachmentModel model : this.attachments) {
            this.attachmentCount++;
            if (this.view != null) {
                this.view.showItem(model);
            }
        }
    }

    /**
     * Files are capped at five. At five or more, onSaved is called and nothing is processed.
     * Otherwise the busy flag is set, and the cache write and copy run on a new thread so the main
     * thread is not blocked.
     */
    @Override
    public void shareImage(Context context, Bitmap image, Uri uri) {
        if (this.attachments.size() >= 5) {
            this.view.onSaved();
            return;
        }

        if (this.view != null) {
            this.view.setEnabledFlag(true);
        }

        new Thread(() -> processImage(image, context, uri)).start();
    }

    /**
     * Removes every attachment whose id matches. In pending-draft mode, the server copy is deleted
     * first, and the entry leaves the list only when that call succeeds. In other modes it is
     * dropped at once. The button state is checked again at the end.
     */
    @Override
    public void openDetails(String id, MultipartBody.Part file, CaseEditFragment.CaseEditMode mode) {
        for (Iterator<AttachmentModel> iterator = this.attachments.iterator(); iterator.hasNext(); ) {
            AttachmentModel attachment = iterator.next();
            if (attachment != null && Objects.equals(attachment.getAttachmentId(), id)) {
                if (mode == CaseEditFragment.CaseEditMode.EDIT_PENDING_CASE) {
                    if (view != null) {
                        view.setVisibleFlag(true);
                    }
                    DeleteUnfinishedCaseAttachmentsRequest request = new DeleteUnfinishedCaseAttachmentsRequest(this.caseId, id);
                    UseCaseHandler.getInstance().execute(new DeleteUnfinishedCaseAttachments(), request, new UseCase.UseCaseCallback<DeleteUnfinishedCaseAttachmentsResponse>() {
                        @Override
                        public void onSuccess(DeleteUnfinishedCaseAttachmentsResponse response) {
                            if (view == null) {
                                Log.e(TAG, "[DeleteUnfinishedCaseAttachment.onSuccess] view is null");
                                return;
                            }
                            view.setVisibleFlag(false);
                            // Runs after the loop has finished, so removing by object here does
                            // not disturb the iterator.
                            attachments.remove(attachment);
                        }

                        @Override
                        public void onError(DeleteUnfinishedCaseAttachmentsResponse response) {
                            if (view == null) {
                                Log.e(TAG, "[DeleteUnfinishedCaseAttachment.onError] view is null");
                                return;
                            }
                            view.setVisibleFlag(false);
                            if (response.errorCode == 500) {
                                view.showInternalServerError();
                                return;
                            }
                            // A non-500 failure leaves the attachment in the list and resets the
                            // view.
                            view.resetView();
                        }
                    });
                    // Keeps scanning, so duplicate ids each get their own delete request.
                    continue;
                }
                // Removal goes through the iterator, because changing the list directly while
                // iterating would throw ConcurrentModificationException.
                iterator.remove();
            }
        }

        this.onBackPressed();
    }

    /**
     * Save-draft flow, parallel to openDevice. The request is built first because its item id is
     * the draft key. After a failed upload, only the attachments are saved again. Otherwise
     * SaveUnfinishedCase runs first and its success triggers saveAttachments.
     */
    @Override
    public void requestPermission(Context context) {
        if (this.view != null) {
            this.view.setVisibleFlag(true);
        }

        CaseCreateMultiSNEntity request = buildCaseRequest();
        if (this.state == CaseState.FILE_UPLOAD_ERROR) {
            if (NetworkUtil.isOnline()) {
                saveAttachments(request.getItemId(), context);
                return;
            }

            // Offline during a retry: progress is hidden and the sheet is cancelled without
            // sending anything.
            this.view.setVisibleFlag(false);
            this.view.onCancel();
            return;
        }

        SaveUnfinishedCaseRequest unfinishedCaseRequest = new SaveUnfinishedCaseRequest(request);
        UseCaseHandler.getInstance().execute(new SaveUnfinishedCase(), unfinishedCaseRequest, new UseCase.UseCaseCallback<SaveUnfinishedCaseResponse>() {
            @Override
            public void onSuccess(SaveUnfinishedCaseResponse response) {
                if (view == null) {
                    Log.e(TAG, "[PostSaveUnfinishedMultiSNCase.onSuccess] view is null");
                    return;
                }
                // The first successful save stores the draft's item id as caseNumber.
                if (state == CreateCasePresenter.CaseState.INITIAL) {
                    state = CreateCasePresenter.CaseState.CASE_CREATED;
                    caseNumber = request.getItemId();
                }

                if (NetworkUtil.isOnline()) {
                    saveAttachments(request.getItemId(), context);
                    return;
                }
                view.setVisibleFlag(false);
                view.onCancel();
            }

            @Override
            public void onError(SaveUnfinishedCaseResponse response) {
                if (view == null) {
                    Log.e(TAG, "[PostSaveUnfinishedMultiSNCase.onError] view is null");
                    return;
                }
                view.setVisibleFlag(false);
                if (response.errorCode == 500) {
                    view.showInternalServerError();
                    return;
                }

                // A non-500 error shows the draft-specific save error, not the generic notice.
                view.showSaveDraftError();
            }
        });
    }

    /**
     * Sends one SaveUnfinishedCaseAttachment request per eligible attachment against the given
     * draft key. A successful callback marks its entry as uploaded, so a later retry skips it. Any
     * failure sets FILE_UPLOAD_ERROR, so the next save goes straight back here instead of saving
     * the draft again.
     */
    public final void saveAttachments(String caseNumber, Context context) {
        if (!this.attachments.isEmpty()) {
            this.view.showEmpty();
            // One-element array so the anonymous callbacks can read the index of the last request
            // sent. Each callback compares against whatever value the array holds when it runs. A
            // value of -1 means nothing was sent.
            final int[] lastIndex = {-1};
            for (int i = 0; i < this.attachments.size(); i++) {
                AttachmentModel attachment = this.attachments.get(i);
                try {
                    // Upload non-empty attachments not marked yet, and those explicitly marked as not uploaded
                    if ((attachment.getPart() != null && attachment.getPart().body().contentLength() != 0 && this.attachments.get(i).getAlreadyUploaded() == null) || Boolean.FALSE.equals(this.attachments.get(i).getAlreadyUploaded())) {
                        // Taken per request, so each failure is timed from its own dispatch.
                        long start = System.currentTimeMillis();
                        SaveUnfinishedCaseAttachmentRequest request = new SaveUnfinishedCaseAttachmentRequest(caseNumber, attachment.getPart());
                        final int index = i;
                        lastIndex[0] = i;
                        UseCaseHandler.getInstance().execute(new SaveUnfinishedCaseAttachment(), request, new UseCase.UseCaseCallback<SaveUnfinishedCaseAttachmentResponse>() {
                            @Override
                            public void onSuccess(SaveUnfinishedCaseAttachmentResponse response) {
                                if (view == null) {
                                    Log.e(TAG, "[PostSaveUnfinishedAttachment.onSuccess] view is null");
                                    return;
                                }
                                // The entry is found by position, so the list must not be
                                // reordered or trimmed while uploads are pending.
                                attachments.get(index).setAlreadyUploaded(true);
                                // Completion is judged only by the callback of the last entry
                                // sent in this batch. Callbacks for earlier indexes just log. Only
                                // that last callback resets state to INITIAL, closes progress and
                                // clears the cache.
                                if (index == lastIndex[0]) {
                                    state = CreateCasePresenter.CaseState.INITIAL;
                                    view.setVisibleFlag(false);
                                    view.onCancel();
                                    cleanupCacheFiles(context);
                                    Log.d(TAG, "[PostSaveUnfinishedAttachment.onSuccess] All attachments uploaded successfully.");
                                } else {
                                    Log.d(TAG, "[PostSaveUnfinishedAttachment.onSuccess] Attachment " + (index + 1) + " uploaded successfully.");
                                }
                            }

                            @Override
                            public void onError(SaveUnfinishedCaseAttachmentResponse response) {
                                if (view == null) {
                                    Log.e(TAG, "[PostSaveUnfinishedAttachment.onError] view is null");
                                    return;
                                }
                                state = CreateCasePresenter.CaseState.FILE_UPLOAD_ERROR;
                                view.setVisibleFlag(false);
                                // 160000 ms is 160 seconds. A failure after 170 seconds calls
                                // onRetry. A 500 that arrives after 3 seconds shows the server
                                // error. Any other early failure shows the notice dialog.
                                if (System.currentTimeMillis() - start >= 160000L) {
                                    view.onRetry();
                                    return;
                                }

                                if (response.errorCode == 500) {
                                    view.showInternalServerError();
                                    return;
                                }

                                view.showNoticeDialog();
                            }
                        });
                    }
                } catch (IOException e) {
                    // contentLength() can throw IOException. It is rethrown unchecked, so it
                    // escapes this method.
                    throw new RuntimeException(e);
                }
            }

            // Progress is hidden right after the requests are dispatched, not when they finish.
            // The upload callbacks hide it again when they arrive. With nothing sent, the sheet
            // closes at once.
            if (lastIndex[0] >= 0) {
                this.view.setVisibleFlag(false);
                return;
            }
        }

        // Reached with an empty list, or when no entry qualified: the sheet is closed at once.
        this.view.setVisibleFlag(false);
        this.view.onCancel();
    }

    @Override
    public void onItemClicked(String text) {
        // Stored as the case reference in buildCaseRequest and as the case title in onRefresh.
        this.reference = text;
    }

    @Override
    public void onQueryChanged(String query) {
        // Stored without revalidating. onDescriptionEntered is the path that rechecks the button.
        this.description = query;
    }

    @Override
    public void onCodeEntered(String code) {
        // Replaces the generated UUID. Later draft deletes and request builds use the new value.
        this.caseId = code;
    }

    @Override
    public void onTextSubmitted(String text) {
        // The title goes into the request's title slot, and in onRefresh into setDataloggerId. It
        // is echoed to the view, then the button is revalidated.
        this.title = text;

        this.view.showMessage(text);
        this.onBackPressed();
    }

    @Override
    public void showDialog() {
        if (this.bottomSheetShown) {
            return;
        }

        // The sheet starts with the current description and reports back through
        // onDescriptionEntered.
        FailureDescriptionBottomSheetFragment fragment = FailureDescriptionBottomSheetFragment.newInstanceForEnquiry(this.description, true, this::onDescriptionEntered);
        if (this.view != null) {
            // The flag is set only when the sheet is actually shown, so with no view a later call
            // can try again.
            this.bottomSheetShown = true;
            this.view.showBottomSheet(fragment);

        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    /**
     * Edit flow for an existing case taken from the view. The draft's devices, reference,
     * description and title are copied onto it, it is marked editable and cancellable, and it is
     * sent with EditCase. With no view, or no case, only progress is hidden.
     */
    @Override
    public void onRefresh() {
        CaseFullMultiSNEntity selectedDevice = null;

        if (this.view != null) {
            this.view.setVisibleFlag(true);
            selectedDevice = this.view.getExistingCase();
        }

        if (selectedDevice != null) {
            // Each device's empty state codes become null. This changes the shared entities in
            // caseItems, not copies.
            this.caseItems.forEach(data -> {
                if (Objects.equals(data.getStateCode1(), "")) {
                    data.setStateCode1(null);
                }
                if (Objects.equals(data.getStateCode2(), "")) {
                    data.setStateCode2(null);
                }
                if (Objects.equals(data.getStateCode3(), "")) {
                    data.setStateCode3(null);
                }
            });

            selectedDevice.setCaseItems(this.caseItems);
            selectedDevice.setCaseTitle(this.reference);
            selectedDevice.setFailureDescription(this.description);
            selectedDevice.setDataloggerId(this.title);
            selectedDevice.setCaseState(true);
            selectedDevice.setEditable(true);
            selectedDevice.setCaseCancellationPossible(true);
            // Attachments are left out of the edit request by setting them to null.
            selectedDevice.setAttachments(null);

            EditCaseRequest request = new EditCaseRequest(selectedDevice);
            UseCaseHandler.getInstance().execute(new EditCase(), request, new UseCase.UseCaseCallback<EditCaseResponse>() {
                @Override
                public void onSuccess(EditCaseResponse response) {
                    if (view == null) {
                        Log.e(TAG, "[EditMultiSNCase.onSuccess] view is null");
                        return;
                    }
                    view.setVisibleFlag(false);
                    view.onReset();
                }

                @Override
                public void onError(EditCaseResponse response) {
                    if (view == null) {
                        Log.e(TAG, "[EditMultiSNCase.onError] view is null");
                        return;
                    }
                    view.setVisibleFlag(false);
                    // A 400 calls hideEmpty, a 500 shows the server error, and any other code
                    // calls hideDetails.
                    if (response.errorCode == 400) {
                        view.hideEmpty();
                        return;
                    } else if (response.errorCode == 500) {
                        view.showInternalServerError();
                        return;
                    }

                    view.hideDetails();
                }
            });
        } else if (this.view != null) {
            this.view.setVisibleFlag(false);
        }
    }

    /**
     * Token refresh failed: the busy check is cleared, every activity is finished and the
     * authentication screen is opened.
     */
    @Override
    public void onRefreshFailed() {
        if (this.view != null) {
            this.view.setChecked(false);
        }

        SosApplication.getInstance().getStore().finishAffinity();
        SosApplication.getInstance().getStore().startActivity(AuthenticationActivity.class, null);
    }

    /**
     * Clears the checked flag that the refresh-start lambda set in takeView.
     */
    @Override
    public void onTokenRefreshed() {
        if (this.view != null) {
            this.view.setChecked(false);
        }
    }

    /**
     * Loads a case by id and binds it to the view. The request is still sent when no view is
     * attached. In that case the result is only logged.
     */
    @Override
    public void onNameSelected(String id) {
        if (this.view != null) {
            this.view.showProgress(true);
        } else {
            Log.e(TAG, "[loadDetail] view is null.");
        }
        GetCaseDetailRequest request = new GetCaseDetailRequest(id);
        UseCaseHandler.getInstance().execute(new GetCaseDetail(), request, new UseCase.UseCaseCallback<GetCaseDetailResponse>() {
            @Override
            public void onSuccess(GetCaseDetailResponse response) {
                if (view == null) {
                    Log.e(TAG, "[GetCaseDetail.onSuccess] view is null.");
                    return;
                }

                view.showProgress(false);
                view.bindDevice(response.caseDetail);
            }

            @Override
            public void onError(GetCaseDetailResponse response) {
                if (view == null) {
                    Log.e(TAG, "[GetCaseDetail.onError] view is null.");
                    return;
                }

                view.showProgress(false);
                view.onDismiss2();
            }
        });
    }

    /**
     * Replaces the device list in place, because the field is final, then revalidates.
     */
    @Override
    public void showDevices(final List<CaseDeviceEntity> items) {
        this.caseItems.clear();
        this.caseItems.addAll(items);

        this.onBackPressed();
    }

    /**
     * Attachments are put inline into the request only when the device is offline and offline mode
     * is enabled. Each one gets a fresh random UUID and its file name, URI, MIME type and path.
     * Otherwise the list is empty and files are uploaded after creation. The timestamp is taken at
     * build time.
     */
    public final CaseCreateMultiSNEntity buildCaseRequest() {
        List<AttachmentEntity> items = new ArrayList<>();
        if (NetworkUtil.isOffline() && SosPreferences.Companion.isOfflineAvailable()) {
            this.attachments.forEach(data -> items.add(new AttachmentEntity(UUID.randomUUID().toString(), data.getFileName(), data.getFileUri(), data.getMimeType(), null, false, null, data.path())));
        }
        return new CaseCreateMultiSNEntity(caseId, caseItems, reference, "", description, title, false, items, dateFormat.formatDate(new Date()));
    }

    public final void onDescriptionEntered(String text) {
        // Cleared before the view check so the sheet can be opened again even after the view has
        // gone.
        this.bottomSheetShown = false;
        this.description = text;
        if (this.view == null) {
            return;
        }
        this.view.closeBottomSheet();

        // For example, a 25-character text gives true, while null or 2001 characters give false.
        boolean valid = text != null && text.length() >= 20 && text.length() <= 2000;
        this.view.setRefreshing(text != null && valid);

        this.onBackPressed();
    }

    /**
     * Runs on the worker thread from shareImage. A bitmap is written as a lossless PNG into the
     * cache directory, named with the current milliseconds. Without a bitmap, the URI's content is
     * copied to the cache. The result is checked for type and size, then wrapped as a multipart
     * "file" part. Every view update is posted to the main looper.
     */
    public final void processImage(Bitmap bitmap, Context context, Uri uri) {
        File imageFile;
        try {
            if (bitmap != null) {
                imageFile = new File(context.getCacheDir(), "attachment_" + System.currentTimeMillis() + ".png");
                FileOutputStream fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } else {
                imageFile = FileUtil.copyUriToCache(context.getApplicationContext(), uri);
            }

            // The supported extension gives the MIME type the upload is sent with
            String mime = FileUtil.getSupportedExtension(imageFile);
            // The extension found is turned into a MIME type. Types MimeTypeMap does not know fall
            // back to application/octet-stream.
            if (mime != null) {
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mime);
                mime = type != null ? type : "application/octet-stream";
            }
            String fileName = imageFile.getName();
            // No supported extension: the temporary file is discarded on the main thread and the
            // view is told.
            if (mime == null) {
                new Handler(Looper.getMainLooper()).post(() -> deleteTempFile(imageFile));
                return;
            }

            // 26214400 bytes is 25 × 1024 × 1024. A 30 MB file is deleted and reported as too
            // large.
            if (imageFile.length() > 26214400L) { // 25MB
                new Handler(Looper.getMainLooper()).post(() -> rejectOversizedFile(imageFile));
                return;
            }

            RequestBody requestFile = RequestBody.create(MediaType.get(mime), imageFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);

            // Passes 1 as the minimum list size, so the item is shown as soon as it is added.
            this.addAttachment(fileName, mime, part, 1, imageFile.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O failure while writing or copying only clears the busy state on the main
            // thread.
            new Handler(Looper.getMainLooper()).post(this::onImageError);
        }
    }

    /**
     * Runs on the main looper. The file is deleted only while a view is attached.
     */
    public final void deleteTempFile(File imageFile) {
        if (this.view != null) {
            imageFile.delete();
            this.view.setEnabledFlag(false);
            this.view.onUpdateText();
        }
    }

    /**
     * Same as deleteTempFile, but the view shows the file-too-large message.
     */
    public final void rejectOversizedFile(File imageFile) {
        if (this.view != null) {
            imageFile.delete();
            this.view.setEnabledFlag(false);
            this.view.showFileTooLarge();
        }
    }

    public final void onImageError() {
        if (this.view != null) {
            this.view.onUpdate();
            this.view.setEnabledFlag(false);
        }
    }

    public final void addAttachment(String fileName, String mime, MultipartBody.Part part, int size, String absolutePath) {
        // A null attachment id marks the file as new, so uploadAttachmentsForCase sends it with
        // AddCaseAttachment.
        AttachmentModel attachment = new AttachmentEntity(null, fileName, null, mime, null, false, part, absolutePath);

        // The list change and the view update are posted to the main looper because addAttachment
        // runs on the worker thread started in shareImage.
        new Handler(Looper.getMainLooper()).post(() -> {
            this.attachments.add(attachment);
            this.attachmentCount++;
            // With size 1, as processImage passes, this always holds after the add.
            if (this.attachments.size() >= size) {
                onAttachmentAdded(attachment);
            }
        });
    }

    /**
     * Revalidates the form, clears the busy flag set in shareImage, and shows the new item.
     */
    public final void onAttachmentAdded(final AttachmentModel attachment) {
        onBackPressed();
        if (this.view != null) {
            this.view.setEnabledFlag(false);
            this.view.showItem(attachment);
        }
    }

    /**
     * Called after the last upload succeeds. The cache is cleared only when online and when no
     * trial start date exists.
     */
    public void cleanupCacheFiles(Context context) {
        if (NetworkUtil.isOnline()) {
            if (!TrialDates.hasAnyStartDate()) {
                FileUtil.clearCache(context);
            }
        }
    }

    /**
     * Upload flow for a pending draft being submitted. New files, with no id and a part, are added
     * to the case. Stored draft attachments, with an id, are submitted by id. This path never
     * changes state or the uploaded flags. The last-sent callback hides progress and shows the
     * dialog.
     */
    public final void uploadAttachmentsForCase(String caseNumber) {
        if (!this.attachments.isEmpty()) {
            this.view.showEmpty();
            final int[] lastIndex = {-1};
            for (int i = 0; i < this.attachments.size(); i++) {
                AttachmentModel attachment = this.attachments.get(i);
                // Attachments that already have an id are submitted here. Files added in this
                // session are created with a null id and are uploaded to the case instead.
                if (attachment.getAttachmentId() == null && attachment.getPart() != null) {
                    long start = System.currentTimeMillis();
                    AddCaseAttachment.AddCaseAttachmentRequest request = new AddCaseAttachment.AddCaseAttachmentRequest(caseNumber, attachment.getPart());
                    final int index = i;
                    lastIndex[0] = i;
                    UseCaseHandler.getInstance().execute(new AddCaseAttachment(), request, new UseCase.UseCaseCallback<AddCaseAttachment.AddCaseAttachmentResponse>() {
                        @Override
                        public void onSuccess(AddCaseAttachment.AddCaseAttachmentResponse response) {
                            if (view == null) {
                                Log.e(TAG, "[PostCaseAttachment.onSuccess] view is null");
                                return;
                            }
                            if (index == lastIndex[0]) {
                                view.setVisibleFlag(false);
                                view.showDialog();
                            }
                        }

                        @Override
                        public void onError(AddCaseAttachment.AddCaseAttachmentResponse response) {
                            if (view == null) {
                                Log.e(TAG, "[PostCaseAttachment.onError] view is null");
                                return;
                            }
                            view.setVisibleFlag(false);
                            // Same 160-second rule as the other upload paths. Errors here leave
                            // state unchanged.
                            if (System.currentTimeMillis() - start >= 160000L) {
                                view.onRetry();
                                return;
                            }

                            if (response.errorCode == 500) {
                                view.showInternalServerError();
                                return;
                            }

                            view.showNoticeDialog();
                        }
                    });
                } else if(attachment.getAttachmentId() != null) {
                    long start = System.currentTimeMillis();
                    SubmitUnfinishedCaseAttachmentsRequest request = new SubmitUnfinishedCaseAttachmentsRequest(caseNumber, attachment.getAttachmentId());
                    final int index = i;
                    lastIndex[0] = i;
                    UseCaseHandler.getInstance().execute(new SubmitUnfinishedCaseAttachments(), request, new UseCase.UseCaseCallback<SubmitUnfinishedCaseAttachmentsResponse>() {
                        @Override
                        public void onSuccess(SubmitUnfinishedCaseAttachmentsResponse response) {
                            if (view == null) {
                                Log.e(TAG, "[PostUploadUnfinishedAttachment.onSuccess] view is null");
                                return;
                            }
                            if (index == lastIndex[0]) {
                                view.setVisibleFlag(false);
                                view.showDialog();
                                Log.d(TAG, "[PostUploadUnfinishedAttachment.onSuccess] All attachments uploaded successfully.");
                            } else {
                                Log.d(TAG, "[PostUploadUnfinishedAttachment.onSuccess] Attachment " + (index + 1) + " uploaded successfully.");
                            }
                        }

                        @Override
                        public void onError(SubmitUnfinishedCaseAttachmentsResponse response) {
                            if (view == null) {
                                Log.e(TAG, "[PostUploadUnfinishedAttachment.onError] view is null");
                                return;
                            }
                            view.setVisibleFlag(false);
                            if (System.currentTimeMillis() - start >= 160000L) {
                                view.onRetry();
                                return;
                            }

                            if (response.errorCode == 500) {
                                view.showInternalServerError();
                                return;
                            }

                            view.showNoticeDialog();
                        }
                    });
                }
            }
            // With nothing sent, the dialog is shown at once.
            if (lastIndex[0] >= 0) {
                // Unlike saveAttachments, progress stays visible until the last callback hides it.
                return;
            }
        }

        // Empty list, or nothing to send: progress is hidden and the completion dialog shown.
        this.view.setVisibleFlag(false);
        this.view.showDialog();
    }

    /**
     * Upload flow after SubmitCase. It uses the same eligibility and marking rules as
     * saveAttachments, but sends AddCaseAttachment and ends with the completion dialog instead of
     * cancelling the sheet.
     */
    public final void uploadAttachments(String caseNumber, Context context) {
        if (!this.attachments.isEmpty()) {
            this.view.showEmpty();
            final int[] lastIndex = {-1};
            for (int i = 0; i < this.attachments.size(); i++) {
                AttachmentModel attachment = this.attachments.get(i);
                try {
                    // Upload non-empty attachments not marked yet, and those explicitly marked as not uploaded
                    if ((attachment.getPart() != null && attachment.getPart().body().contentLength() != 0 && this.attachments.get(i).getAlreadyUploaded() == null) || Boolean.FALSE.equals(this.attachments.get(i).getAlreadyUploaded())) {
                        long start = System.currentTimeMillis();
                        AddCaseAttachment.AddCaseAttachmentRequest request = new AddCaseAttachment.AddCaseAttachmentRequest(caseNumber, attachment.getPart());
                        final int index = i;
                        lastIndex[0] = i;
                        UseCaseHandler.getInstance().execute(new AddCaseAttachment(), request, new UseCase.UseCaseCallback<AddCaseAttachment.AddCaseAttachmentResponse>() {
                            @Override
                            public void onSuccess(AddCaseAttachment.AddCaseAttachmentResponse response) {
                                if (view == null) {
                                    Log.e(TAG, "[PostCaseAttachment.onSuccess] view is null");
                                    return;
                                }

                                attachments.get(index).setAlreadyUploaded(true);
                                // As in saveAttachments, only the callback for the last entry sent
                                // resets state to INITIAL and finishes the screen. Earlier indexes
                                // only log.
                                if (index == lastIndex[0]) {
                                    state = CreateCasePresenter.CaseState.INITIAL;
                                    view.setVisibleFlag(false);
                                    view.showDialog();
                                    cleanupCacheFiles(context);
                                    Log.d(TAG, "[PostCaseAttachment.onSuccess] All attachments uploaded successfully.");
                                } else {
                                    Log.d(TAG, "[PostCaseAttachment.onSuccess] Attachment " + (index + 1) + " uploaded successfully.");
                                }
                            }

                            @Override
                            public void onError(AddCaseAttachment.AddCaseAttachmentResponse response) {
                                if (view == null) {
                                    Log.e(TAG, "[PostCaseAttachment.onError] view is null");
                                    return;
                                }
                                // Makes the next openDevice skip SubmitCase and only retry uploads
                                // against caseNumber.
                                state = CreateCasePresenter.CaseState.FILE_UPLOAD_ERROR;
                                view.setVisibleFlag(false);
                                if (System.currentTimeMillis() - start >= 160000L) {
                                    view.onRetry();
                                    return;
                                }

                                if (response.errorCode == 500) {
                                    view.showInternalServerError();
                                    return;
                                }

                                view.showNoticeDialog();
                            }
                        });
                    }
                } catch (IOException e) {
                    // contentLength() failure is rethrown unchecked, as in saveAttachments.
                    throw new RuntimeException(e);
                }
            }

            // With nothing sent, the dialog is shown at once.
            if (lastIndex[0] >= 0) {
                // Progress stays visible until a callback hides it.
                return;
            }
        }

        this.view.setVisibleFlag(false);
        this.view.showDialog();
    }

    /**
     * Logs a case_creation event with one "serial code1-code2-code3;" segment per device. For
     * example, two devices give "A1 X-Y-Z;B2 null-null-null;", because null codes concatenate as
     * "null". A null device list, or any other exception, is only logged.
     */
    public final void trackCaseCreation(CaseCreateMultiSNEntity data) {
        try {
            HashMap<String, String> trackData = new HashMap<>();

            String caseItems = "";
            for (CaseDeviceEntity item : Objects.requireNonNull(data.getCaseItems())) {
                caseItems = caseItems + item.getSerialNumber() + " " + item.getStateCode1() + "-" + item.getStateCode2() + "-" + item.getStateCode3() + ";";
            }
            trackData.put("caseitems", caseItems);
            SosApplication.getInstance().getHelper().logEventWithParams("Cases", "case_creation", trackData);
        } catch (Exception e) {
            Log.e(TAG, "Cannot create track event");
        }
    }

    /**
     * INITIAL before creation and after a full upload. CASE_CREATED after the first successful
     * submit or save. FILE_UPLOAD_ERROR after a failed attachment upload in saveAttachments or
     * uploadAttachments.
     */
    public enum CaseState {
        INITIAL,
        CASE_CREATED,
        FILE_UPLOAD_ERROR
    }

}
