/*
 * Drives the case message screen through a detachable view. It pages messages in through
 * GetObriTraUseCase, using lastMessageId as the cursor. It also builds a draft with base64 image
 * attachments and posts it, downloads single attachments, and opens a support page from the
 * session. All state sits in the presenter's fields. takeView replays any cached messages or loads
 * the first page, and dropView clears paging, attachments and cooldown. Use-case callbacks check
 * the view for null because they can arrive after dropView. A successful send clears the draft,
 * resets paging and reloads the first page.
 */
package app.obritra;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import app.util.BitmapUtil;
import app.util.IsoDateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.caseentity.AttachmentMessageEntity;
import app.caseentity.UserAuthEntity;
import app.caseentity.MessageEntity;

import model.Attachment;
import model.CaseDetails;
import model.CaseMessage;

import app.usecase.GetObriTraUseCase;
import app.usecase.GetMessageAttachmentUseCase;
import app.usecase.PostCaseMessageUseCase;

public class ObriTraPresenterImpl implements ObriTraPresenter {

    /**
     * Holds every page loaded since the last reset, in arrival order; a fresh first-page response
     * replaces it.
     */
    public final List<CaseMessage> messages = new ArrayList<>();
    public ObriTraView view;
    public String caseId;
    /**
     * True when the most recent page came back with no messages; passed to the view with each
     * list.
     */
    public boolean listEmpty = false;
    /**
     * Paging cursor: id of the last message in the most recent non-empty page. Null means the next
     * load fetches the first page.
     */
    public String lastMessageId;
    /**
     * Mirrors the input box through setDraftText; null after resetDraft, which sendMessage treats
     * as too short.
     */
    public String draftText = null;
    public List<Attachment> attachments = new ArrayList<>();
    /**
     * Number used in the next generated file name, e.g. 1 gives image1.png and then becomes 2.
     */
    public int attachmentCounter = 1;
    public CountDownTimer countdownTimer;
    /**
     * Only the timer callbacks set cooldownActive and remainingMillis; sendMessage reads them.
     */
    public boolean cooldownActive = false;
    public long remainingMillis = 0;

    public IsoDateFormatter dateFormatter = new IsoDateFormatter(Locale.getDefault());
    /**
     * True while addAttachment is compressing an image; sendMessage refuses to post until it is
     * cleared.
     */
    public boolean uploadInProgress = false;

    @Override
    public void takeView(ObriTraView view) {
        this.view = view;

        if (messages.isEmpty()) {
            loadMessages();
        } else {
            // The cached list is passed with multipart true, the same flag a fresh first page
            // carries.
            view.showMessages(messages, listEmpty,true);
        }
    }

    @Override
    public void dropView() {
        view = null;

        attachments.clear();
        uploadInProgress = false;

        resetMessageState();

        // Cancelling stops onFinish from running, so the cooldown flags are cleared by hand just
        // below.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        cooldownActive = false;
        remainingMillis = 0;
    }

    /**
     * Reset the loaded messages and
     * the paging state.
     */
    private void resetMessageState() {
        listEmpty = false;
        lastMessageId = null;
        messages.clear();
        // Numbering restarts here as well, so after a drop or a successful send the next image is
        // image1.png again.
        attachmentCounter = 1;
    }

    /**
     * Reset message text box and
     * all attachments.
     */
    public final void resetDraft() {
        attachmentCounter = 1;
        attachments.clear();
        draftText = null;

        if (view != null) {
            view.clearInput();
        }
    }

    @Override
    public void loadMessages() {
        if (caseId == null) {
            Log.e("ObriTraPresenter", "[loadMessages] caseId is null.");
            return;
        }

        if (view == null) {
            Log.e("ObriTraPresenter", "[loadMessages] view is null.");
            return;
        }

        view.showProgress(true);

        // Captured before the request because onSuccess changes lastMessageId, and the callback
        // must still know whether this response is the first page.
        final boolean firstPage = lastMessageId == null;
        GetObriTraUseCase.GetObriTraRequest request =
                new GetObriTraUseCase.GetObriTraRequest(caseId, lastMessageId);

        UseCaseHandler.getInstance().execute(new GetObriTraUseCase(), request,
                new UseCase.UseCaseCallback<GetObriTraUseCase.GetObriTraResponse>() {
                    @Override
                    public void onSuccess(GetObriTraUseCase.GetObriTraResponse response) {
                        boolean multipartResponse = false;
                        // A first page replaces the cached list, and multipart tells the view this
                        // page starts a fresh list.
                        if (firstPage) {
                            messages.clear();
                            multipartResponse = true;
                        }
                        messages.addAll(response.result.getMessages());

                        // An empty page leaves lastMessageId unchanged, so a later load asks again
                        // from the same cursor.
                        listEmpty = response.result.getMessages().size() <= 0;
                        if (!listEmpty) {
                            CaseMessage lastMessage = response.result.getMessages().get(response.result.getMessages().size() - 1);
                            lastMessageId = lastMessage.getItemId();
                        }

                        // Cached state is updated before this check, so a response that arrives
                        // without a view is still stored.
                        if (view == null) {
                            Log.e("ObriTraPresenter", "[GetObriTra.onSuccess] view is null.");
                            return;
                        }

                        view.showProgress(false);
                        if (listEmpty) {
                            view.showEmptyState();
                        } else {
                            view.scrollToLatest();
                        }

                        // Only this page's messages go to the view, not the accumulated list.
                        view.showMessages(response.result.getMessages(), listEmpty, multipartResponse);
                    }

                    @Override
                    public void onError(GetObriTraUseCase.GetObriTraResponse response) {
                        if (view == null) {
                            Log.e("ObriTraPresenter", "[GetObriTra.onError] view is null.");
                            return;
                        }

                        view.showLoadError();
                        view.showProgress(false);
                    }
                });
    }

    @Override
    public void removeAttachment(Attachment attachment) {
        // Every attachment here has a null Uri, so the preview's own object is removed. Numbering
        // keeps going, so the names of the remaining attachments stay unique.
        attachments.remove(attachment);
    }

    @Override
    public void setCaseId(String id) {
        caseId = id;
    }

    @Override
    public void setDraftText(String text) {
        draftText = text;
    }

    /**
     * @param name             filename
     * @param type             mime type
     * @param base64           encoded bytes
     * @param attachmentsCount the amount of attachments
     */
    public final void queueAttachment(String name, String type, String base64, int attachmentsCount) {
        AttachmentMessageEntity attachment = new AttachmentMessageEntity(name, null, type, base64);
        attachments.add(attachment);

        if (attachments.size() >= attachmentsCount) {
            uploadInProgress = false;
            // Posted to the main looper so the view is updated on the UI thread, whichever thread
            // queued the attachment.
            new Handler(Looper.getMainLooper()).post(() -> showAttachmentAdded(attachment));
        }
    }

    public final void showAttachmentAdded(Attachment attachment) {
        if (view != null) {
            view.setAttachmentLoading(false);
            view.showAttachmentPreview(attachment);
            // The count shown is the total number of queued attachments, not just this batch.
            view.showAttachmentCount(attachments.size());
        }
    }

    /**
     * Notify the view that there was an error compressing bitmaps.
     */
    public final void notifyImageFailed() {
        if (view != null) {
            view.showImageError();
            view.setAttachmentLoading(false);
        }
    }

    @Override
    public void sendMessage() {
        if (view == null) {
            Log.d("ObriTraPresenter", "[onClickSend] view is null.");
            return;
        }

        // Checked before the length rule, so a pending compression is reported even for a short
        // draft.
        if (uploadInProgress) {
            view.showUploadInProgress();
            return;
        }

        // Minimum 20 characters, e.g. a 19-character draft gets showMessageTooShort. The cooldown
        // is only consulted once the length passes.
        if (draftText != null && draftText.length() >= 20) {
            if (countdownTimer != null && cooldownActive) {
                view.showCooldown(remainingMillis);
                return;
            }

            view.setSending(true);

            Date date = new Date();
            date.setTime(System.currentTimeMillis());
            String dateString = dateFormatter.formatDate(date);

            // Each queued attachment is copied into a new entity. An empty list is sent as null
            // rather than as an empty list.
            List<AttachmentMessageEntity> messageAttachments = new ArrayList<>();
            for (Attachment a : attachments) {
                messageAttachments.add(new AttachmentMessageEntity(a.getFileName(), a.getFileUri(), a.getMimeType(), a.getFile()));
            }
            if (messageAttachments.isEmpty()) {
                messageAttachments = null;
            }
            MessageEntity message = new MessageEntity(false, draftText, dateString, messageAttachments);


            PostCaseMessageUseCase.PostCaseMessageRequest request =
                    new PostCaseMessageUseCase.PostCaseMessageRequest(caseId, message);

            UseCaseHandler.getInstance().execute(new PostCaseMessageUseCase(), request,
                    new UseCase.UseCaseCallback<PostCaseMessageUseCase.PostCaseMessageResponse>() {
                        @Override
                        public void onSuccess(PostCaseMessageUseCase.PostCaseMessageResponse response) {
                            if (view == null) {
                                Log.e("ObriTraPresenter", "[PostCaseMessage.onSuccess] view is null.");
                                return;
                            }

                            // The draft is cleared before the sent message is shown. Paging is
                            // then reset and the first page reloaded, so the list reflects the
                            // server's copy.
                            resetDraft();
                            view.showSentMessage(message);
                            view.setSending(false);

                            resetMessageState();
                            loadMessages();
                        }

                        @Override
                        public void onError(PostCaseMessageUseCase.PostCaseMessageResponse response) {
                            if (view == null) {
                                Log.e("ObriTraPresenter", "[PostCaseMessage.onError] view is null.");
                                return;
                            }

                            view.showSendError();
                            view.setSending(false);
                        }
                    });

            // The cooldown starts when the request is dispatched, not when it succeeds, so a
            // failed send also blocks another send for 30 seconds.
            startCooldownTimer();

        } else {
            view.showMessageTooShort();
        }
    }

    public final void startCooldownTimer() {
        // Runs for 30000 ms with a tick every 1000 ms, and the reference is kept so dropView can
        // cancel it.
        countdownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flag is raised only on a tick, so sendMessage's cooldown check depends on
                // the timer having ticked.
                cooldownActive = true;
                remainingMillis = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                cooldownActive = false;
                remainingMillis = 0;
            }
        }.start();
    }

    @Override
    public void loadAttachment(Attachment attachment) {
        if (view != null) {
            // The sending indicator doubles as a busy state for the download. The request is made
            // even when no view is attached.
            view.setSending(true);
        } else {
            Log.e("ObriTraPresenter", "[loadAttachment] vie is null.");
        }

        GetMessageAttachmentUseCase.GetMessageAttachmentRequest request =
                new GetMessageAttachmentUseCase.GetMessageAttachmentRequest(attachment.getFileName(), attachment.getId());

        UseCaseHandler.getInstance().execute(new GetMessageAttachmentUseCase(), request,
                new UseCase.UseCaseCallback<GetMessageAttachmentUseCase.GetMessageAttachmentResponse>() {
                    @Override
                    public void onSuccess(GetMessageAttachmentUseCase.GetMessageAttachmentResponse response) {
                        if (view == null) {
                            Log.e("ObriTraPresenter", "[GetMessageAttachment.onSuccess] view is null.");
                            return;
                        }

                        view.setSending(false);
                        // The MIME type comes from the attachment passed in, and the file comes
                        // from the response.
                        view.showDownloadedAttachment(attachment.getMimeType(), response.file);
                    }

                    @Override
                    public void onError(GetMessageAttachmentUseCase.GetMessageAttachmentResponse response) {
                        if (view == null) {
                            Log.e("ObriTraPresenter", "[GetMessageAttachment.onError] view is null.");
                            return;
                        }

                        view.setSending(false);
                        view.showAttachmentError();
                    }
                });
    }

    @Override
    public void addAttachment(Context context, Bitmap bitmap) {
        // Raised before compression. Each failure path clears it, and so does queueAttachment.
        uploadInProgress = true;
        if (view != null) {
            view.setAttachmentLoading(true);
        }

        // e.g. a counter of 3 gives image3.png. The counter advances even if compression then
        // fails, so a failed image skips a number.
        String fileName = String.format("image%d%s", attachmentCounter, ".png");
        attachmentCounter++;

        String imageAsBase64String = BitmapUtil.bitmapToBase64(bitmap, 80);
        if (imageAsBase64String == null || TextUtils.isEmpty(imageAsBase64String)) {
            uploadInProgress = false;
            new Handler(Looper.getMainLooper()).post(this::notifyImageFailed);
            return;
        }
        // Estimated decoded size in kilobytes: base64 uses 4 characters per 3 bytes, hence 0.75,
        // then divided by 1000. For example, 4,000,000 characters gives 3000.0, under the 5000
        // limit.
        float filesize = imageAsBase64String.length() * 0.75f / 1000;
        Log.d("ObriTraPresenter", String.format("[addAttachment] filesize: %.1f", filesize));

        // 5MB max size
        if (filesize <= 5000.0f) {
            // Queued with a count of 1, so the preview appears and the upload flag clears right
            // away.
            queueAttachment(fileName, "image/png", imageAsBase64String, 1);
        } else {
            // The quality-40 result is queued without a second size check; an empty one fails.
            imageAsBase64String = BitmapUtil.bitmapToBase64(bitmap, 40);
            if (TextUtils.isEmpty(imageAsBase64String)) {
                uploadInProgress = false;
                new Handler(Looper.getMainLooper()).post(this::notifyImageFailed);
                return;
            }
            queueAttachment(fileName, "image/png", imageAsBase64String, 1);
        }
    }

    public final CaseDetails getCaseDetails() {
        // Reads the session and its links with no null checks, so callers check isSessionReady
        // first.
        return SosApplication.getInstance().getSession().getLinks();
    }

    /**
     * Checked before callContact so getCaseDetails has a logged-in user with case details to
     * read.
     */
    public final boolean isSessionReady() {
        UserAuthEntity user = SosApplication.getInstance().getSession();
        return user != null && user.getLinks() != null;
    }

    @Override
    public void callContact() {
        if (!isSessionReady()) return;
        // A null or empty support page address does nothing; otherwise it is opened through the
        // application's store.
        if (!TextUtils.isEmpty(getCaseDetails().getInstallerSupportPage())) {
            SosApplication.getInstance().getStore().openUrl(getCaseDetails().getInstallerSupportPage());
        }
    }
}
