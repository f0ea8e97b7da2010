/*
 * Runs a case's message thread: it loads messages page by page, turns picked images into base64
 * attachments, and posts new messages. takeView attaches the view and either replays cached
 * messages or calls loadMessages; dropView detaches it and resets paging, attachments and the send
 * timer. Paging is keyed on pageDate, the date of the last message received, and a null pageDate
 * asks for the first page. Attachments are encoded asynchronously, and isEncoding blocks
 * onClickSend until the batch finishes. Every send attempt starts a 30-second block, and a
 * successful send clears the draft and reloads from the first page.
 */
package com.galnomex.sos.feature.cases.detailoverview.messages;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.common.FileUtil;
import com.galnomex.sos.data.source.remote.models.AttachmentEntity;
import com.galnomex.sos.data.source.remote.models.MessageEntity;
import com.galnomex.sos.domain.AttachmentItem;
import com.galnomex.sos.domain.MessageItem;
import com.galnomex.sos.domain.casemessage.GetObriTra;
import com.galnomex.sos.domain.casemessage.GetMessageAttachment;
import com.galnomex.sos.domain.casemessage.PostCaseMessage;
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
import java.util.concurrent.atomic.AtomicInteger;

public class ObriTraPresenter implements ObriTraContract.Presenter {

    private static final String TAG = "ObriTraPresenter";

    /**
     * Attachment name pattern: the running index followed by the ending from
     * FileUtil.getFileEnding, e.g. index 3 gives "image3" plus that ending.
     */
    private static final String FILE_NAME = "image%d%s";

    private ObriTraContract.View view;

    private String caseId;

    /**
     * Messages of all pages loaded so far, in arrival order; takeView replays them instead of
     * fetching again.
     */
    private final List<MessageItem> messageList = new ArrayList<>();


    /**
     * Becomes true once a page comes back empty; the view then drops its scroll listener.
     */
    private boolean listEndReached = false;

    /**
     * Date of the last message of the last non-empty page, sent as the paging key; null requests
     * the first page.
     */
    private String pageDate;

    /**
     * Draft text from textChanged; onClickSend needs at least 20 characters.
     */
    private String curText = null;

    /**
     * Attachments of the draft, added on the main looper by addFile and cleared after a successful
     * send or by dropView.
     */
    List<AttachmentItem> attachmentItems = new ArrayList<>();

    /**
     * Next number for attachment names; starts at 1 and goes back to 1 in resetCurMessage and
     * resetPaging.
     */
    private int attachmentImageIndex = 1;

    private CountDownTimer timer;
    /**
     * Set on each tick and cleared on finish or in dropView; while it is true, onClickSend shows
     * the spam error with restTime.
     */
    private boolean isTimerRunning = false;

    /**
     * Milliseconds left in the send block, as last passed to onTick.
     */
    private long restTime = 0;

    private DateFormatter dateFormatter = DateFormatters.get(Locale.getDefault());

    /**
     * True while a picked image is still being encoded; onClickSend refuses to send in the
     * meantime.
     */
    private boolean isEncoding = false;

    @Override
    public void setupPresenter(String caseId) {
        // Must be called before loadMessages, which does nothing while caseId is null.
        this.caseId = caseId;
    }

    @Override
    public void loadMessages() {
        if (caseId == null) {
            Log.e(TAG, "[loadMessages] caseId is null.");
            return;
        }

        if (view == null) {
            Log.e(TAG, "[loadMessages] view is null.");
            return;
        }


        view.showProgress(true);
        // Read before the request, so the callback acts on the paging state as it was when the
        // load was asked for.
        final boolean firstRequest = pageDate == null;
        GetObriTra.RequestValues requestValues = new GetObriTra.RequestValues(caseId, pageDate);
        UseCaseHandler.getInstance().execute(new GetObriTra(),
                requestValues,
                new UseCase.UseCaseCallback<GetObriTra.ResponseValues>() {
                    @Override
                    public void onSuccess(GetObriTra.ResponseValues response) {
                        boolean firstPage = false;
                        // A null pageDate when the load was asked for marks a first-page load,
                        // so earlier pages are dropped before adding.
                        if (firstRequest) {
                            messageList.clear();
                            firstPage = true;
                        }

                        // New results are appended, so pages build up in messageList.
                        messageList.addAll(response.messageDataPagingItem.page());

                        // An empty page ends paging. A page of 20 items keeps paging on and sets
                        // pageDate to the 20th item's date for the next request.
                        listEndReached = !(response.messageDataPagingItem.page().size() > 0);
                        if (!listEndReached) {
                            MessageItem lastItem = response.messageDataPagingItem.page().get(response.messageDataPagingItem.page().size() - 1);
                            pageDate = lastItem.date();
                        }

                        // List state has already been updated at this point, so a later takeView
                        // can still replay it without a view now.
                        if (view == null) {
                            Log.e(TAG, "[GetObriTra.onSuccess] view is null.");
                            return;
                        }

                        view.showProgress(false);

                        // The scroll listener stays only while pages remain, so the view cannot
                        // ask for loads past the end.
                        if (listEndReached) {
                            view.removeScrollListener();
                        } else {
                            view.addScrollListener();
                        }

                        // Only the new page is passed, with firstPage telling the view whether to
                        // replace or append.
                        view.messagesLoaded(response.messageDataPagingItem.page(), listEndReached, firstPage);
                    }

                    @Override
                    public void onError(GetObriTra.ResponseValues response) {
                        if (view == null) {
                            Log.e(TAG, "[GetObriTra.onError] view is null.");
                            return;
                        }

                        // pageDate and messageList stay unchanged on error, so a retry asks for
                        // the same page.
                        view.showMessageLoadingError();
                        view.showProgress(false);
                    }
                });
    }

    /**
     * Encodes each picked image at quality 90, encodes it again at 50 if the estimate is over 5000
     * KB, and then hands it to addFile; an empty list does nothing.
     */
    @Override
    public void addAttachment(Context context, List<MediaPicker.Result> uriList) {
        // Counts the files of this batch that are not yet encoded or failed.
        final AtomicInteger left = new AtomicInteger(uriList.size());

        for (final MediaPicker.Result result : uriList) {
            // Set for each file so a send started mid-batch is refused; it is cleared only when
            // the batch counter reaches zero.
            isEncoding = true;
            if (view != null)
                view.showImageProgress(true);
            // Name and MIME type are fixed before the async encode, so each file keeps the index
            // it had when picked, even if callbacks finish out of order.
            final String fileName = String.format(FILE_NAME, attachmentImageIndex, FileUtil.getFileEnding(result.sharableImageUri()));
            final String mimeType = FileUtil.getMimeType(result.sharableImageUri());
            attachmentImageIndex++;
            result.asBase64String(context, 90, 0, new MediaPicker.ResultCallBack() {
                @Override
                public void valueRetrieved(String base64String) {
                    // An empty result still counts as a finished file, so the batch can complete;
                    // the error is shown on the main looper.
                    if (TextUtils.isEmpty(base64String)) {
                        if (left.decrementAndGet() <= 0) isEncoding = false;
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (view != null) {
                                view.showAttachmentEncodeError();
                                if (view != null)
                                    view.showImageProgress(false);
                            }
                        });
                    } else {
                        // Base64 stores 3 bytes in 4 characters
                        float fileSizeInKB = base64String.length() * (3.0f / 4) / 1000;
                        Log.d(TAG, String.format("[addAttachment] filesize: %.1f", fileSizeInKB));
                        // Example: 6,000,000 characters gives 6,000,000 × 0.75 / 1000 = 4500 KB
                        // and is kept, while 8,000,000 characters gives 6000 KB and is encoded
                        // again.
                        if (fileSizeInKB <= 5000) {
                            addFile(fileName, mimeType, result, base64String, left);
                        } else {
                            // too large, encode again with lower quality
                            result.asBase64String(context, 50, 0, new MediaPicker.ResultCallBack() {
                                @Override
                                public void valueRetrieved(String base64String) {
                                    if (TextUtils.isEmpty(base64String)) {
                                        if (left.decrementAndGet() <= 0) isEncoding = false;
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            if (view != null) {
                                                view.showAttachmentEncodeError();
                                                view.showImageProgress(false);
                                            }
                                        });
                                        return;
                                    }
                                    // Logs the estimate in bytes, since this line does not divide
                                    // by 1000.
                                    Log.d(TAG, String.format("[addAttachment] filesize compressed: %.1f", base64String.length() * (3.0f / 4)));
                                    // The lower-quality result is used whatever its size; its size
                                    // is not checked again.
                                    addFile(fileName, mimeType, result, base64String, left);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * The batch counts as done once no file of it is left to encode. Only then are isEncoding and
     * the progress indicator cleared.
     */
    private void addFile(String fileName, String mimeType, MediaPicker.Result result, String base64String, AtomicInteger left) {
        AttachmentItem item = new AttachmentEntity(fileName, result.sharableImageUri(), mimeType, base64String);
        // Decremented in the encode callback, and the AtomicInteger keeps the count right when
        // files finish at once; with 3 files, the third call reaches 0 and marks the batch done.
        final boolean batchDone = left.decrementAndGet() <= 0;
        // The list is changed on the main looper, where it is read, not on the encoding thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            attachmentItems.add(item);
            if (batchDone) {
                isEncoding = false;
            }
            if (view != null) {
                view.addAttachmentViewToList(item);
                if (batchDone) {
                    view.showImageProgress(false);
                    // Reports the total number of draft attachments, including earlier batches.
                    view.addAttachmentSuccess(attachmentItems.size());
                }
            }
        });
    }

    @Override
    public void removeAttachment(Uri uri) {
        // An explicit iterator lets entries be removed while looping.
        for (Iterator<AttachmentItem> it = attachmentItems.iterator(); it.hasNext(); ) {
            AttachmentItem item = it.next();
            // Matches by URI string; every matching entry is removed. Numbering keeps going so
            // names of remaining attachments stay unique.
            if (item.fileUri().toString().equals(uri.toString())) {
                it.remove();
            }
        }
    }

    @Override
    public void textChanged(String text) {
        curText = text;
    }

    @Override
    public void onClickSend() {
        if (view == null) {
            Log.d(TAG, "[onClickSend] view is null.");
            return;
        }

        // Sending waits for encoding, so a message is not posted while attachments are still
        // missing.
        if (isEncoding) {
            view.showAttachmentEncodingRunning();
            return;
        }

        // Null text or 19 characters shows the empty error, while 20 characters passes.
        if (curText != null && curText.length() >= 20) {

            if (timer != null && isTimerRunning) {
                view.showMessageSpamError(restTime);
            } else {
                view.showSendProgress(true);

                Date curDate = new Date();
                curDate.setTime(System.currentTimeMillis());
                // Timestamp formatted with the default-locale formatter.
                String date = dateFormatter.fromDate(curDate);

                List<AttachmentItem> itemList = new ArrayList<>();
                // Copies the attachments into a new list for the message, so resetCurMessage
                // clearing attachmentItems leaves the sent list intact.
                for (AttachmentItem item : attachmentItems) {
                    itemList.add(new AttachmentEntity(item.fileName(), item.fileUri(), item.mimeType(),item.fileBase64()));
                }

                // A message without attachments carries null instead of an empty list.
                if (itemList.isEmpty()) {
                    itemList = null;
                }

                final MessageEntity message = new MessageEntity(false, curText, date, itemList);

                PostCaseMessage.RequestValues requestValues =
                        new PostCaseMessage.RequestValues(caseId, message);

                UseCaseHandler.getInstance().execute(new PostCaseMessage(),
                        requestValues,
                        new UseCase.UseCaseCallback<PostCaseMessage.ResponseValues>() {
                            @Override
                            public void onSuccess(PostCaseMessage.ResponseValues response) {
                                if (view == null) {
                                    Log.e(TAG, "[PostCaseMessage.onSuccess] view is null.");
                                    return;
                                }

                                // The draft is cleared only on success, so on error the text and
                                // attachments remain for a retry.
                                resetCurMessage();

                                view.showMessageSent(message);
                                view.showSendProgress(false);

                                // Paging restarts from the first page, so the list is fetched
                                // again after the send.
                                resetPaging();
                                loadMessages();
                            }

                            @Override
                            public void onError(PostCaseMessage.ResponseValues response) {
                                if (view == null) {
                                    Log.e(TAG, "[PostCaseMessage.onError] view is null.");
                                    return;
                                }

                                view.sendMessageError();
                                view.showSendProgress(false);
                            }
                        });
                // Started right after the request, whatever its result, so even a failed send
                // blocks the next one for 30 seconds.
                startTimer();
            }
        } else {
            view.showMessageEmptyError();
        }
    }

    // blocks further sending for 30 seconds
    private void startTimer() {
        // Runs 30000 ms in total, ticking every 1000 ms.
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The block takes effect only from the first tick on.
                isTimerRunning = true;
                restTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                isTimerRunning = false;
                restTime = 0;
            }
        }.start();
    }

    /**
     * Clears the draft after a successful send; numbering restarts because the list is now empty.
     */
    private void resetCurMessage() {
        attachmentImageIndex = 1;
        attachmentItems.clear();
        curText = null;
        if (view != null)
            view.resetSendMessage();
    }


    @Override
    public void loadAttachment(AttachmentItem attachment) {
        if (view != null)
            view.showSendProgress(true);
        else {
            // The download still runs without a view; its callbacks then only log.
            Log.e(TAG, "[loadAttachment] vie is null.");
        }

        GetMessageAttachment.RequestValues requestValues =
                new GetMessageAttachment.RequestValues(attachment.fileName(), attachment.itemId());

        UseCaseHandler.getInstance().execute(new GetMessageAttachment(),
                requestValues,
                new UseCase.UseCaseCallback<GetMessageAttachment.ResponseValues>() {
                    @Override
                    public void onSuccess(GetMessageAttachment.ResponseValues response) {
                        if (view == null) {
                            Log.e(TAG, "[GetMessageAttachment.onSuccess] view is null.");
                            return;
                        }

                        view.showSendProgress(false);
                        // The file is shown using the MIME type stored with the attachment.
                        view.showFile(attachment.mimeType(), response.file);
                    }

                    @Override
                    public void onError(GetMessageAttachment.ResponseValues response) {
                        if (view == null) {
                            Log.e(TAG, "[GetMessageAttachment.onError] view is null.");
                            return;
                        }
                        view.showSendProgress(false);
                        view.showAttachmentDownloadError();
                    }
                });
    }

    @Override
    public void takeView(ObriTraContract.View view) {
        this.view = view;

        // dropView empties messageList, so the cached replay happens only when takeView is called
        // again without dropView in between.
        if (messageList.isEmpty()) {
            loadMessages();
        } else {
            this.view.messagesLoaded(messageList, listEndReached, true);
        }
    }

    @Override
    public void dropView() {
        // Once the view is detached, pending callbacks only update state and log.
        view = null;
        attachmentItems.clear();
        isEncoding = false;

        // Empties messageList, so the next takeView loads from the first page.
        resetPaging();
        // Cancelling the timer keeps the send block from outliving the view.
        if (timer != null)
            timer.cancel();
        isTimerRunning = false;
        restTime = 0;
    }

    /**
     * Puts paging back at the first page and empties the cache; used after a send and in dropView.
     */
    private void resetPaging() {
        listEndReached = false;
        pageDate = null;
        messageList.clear();

        attachmentImageIndex = 1;
    }
}
