/*
 * Declares the view and presenter pair for a case message thread. The presenter is set up with a
 * case id, loads messages page by page, tracks typed text, adds picked media as attachments using
 * a Context or removes them by Uri, and sends. The view receives pages of messages, separate
 * image, send and general progress states, and a distinct call for each failure, such as an empty
 * message, spam timing, encoding or upload. Sending, attachment handling and loading are reported
 * back through these callbacks rather than return values.
 */
package com.galnomex.sos.feature.cases.detailoverview.messages;

import android.content.Context;
import android.net.Uri;

import com.galnomex.sos.data.source.remote.models.MessageEntity;
import com.galnomex.sos.domain.AttachmentItem;
import com.galnomex.sos.domain.MessageItem;
import com.melvitra.media.MediaPicker;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

import java.io.File;
import java.util.List;

public interface ObriTraContract {

    interface View extends BaseView<Presenter> {

        void showProgress(boolean show);

        void messagesLoaded(List<MessageItem> messages, boolean isSentMessage, boolean isFirstPage);

        void showMessageLoadingError();

        void addAttachmentViewToList(AttachmentItem attachment);

        void showFile(String mimeType, File file);

        void resetSendMessage();

        /**
         * Paired with removeScrollListener below, so the presenter can switch the list's scroll
         * listener on and off.
         */
        void addScrollListener();

        void removeScrollListener();

        void sendMessageError();

        void showMessageEmpty();

        void showMessageEmptyError();

        void showMessageSent(MessageEntity receivedMessage);

        void showAttachmentDownloadError();

        void showMessageSpamError(long sec);

        void showImageProgress(boolean show);

        void showAttachmentEncodingRunning();

        void showSendProgress(boolean show);

        void showAttachmentUploadError();

        void showAttachmentEncodeError();

        void addAttachmentSuccess(int size);
    }

    interface Presenter extends BasePresenter<View> {
        void setupPresenter(String caseId);

        void onClickSend();

        void loadAttachment(AttachmentItem data);

        void addAttachment(Context context, List<MediaPicker.Result> pickerResults);

        /**
         * The Uri the picker produced is what identifies the attachment to remove.
         */
        void removeAttachment(Uri pickerResult);

        void loadMessages();

        void textChanged(String text);
    }
}
