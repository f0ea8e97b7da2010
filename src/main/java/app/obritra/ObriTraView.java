/*
 * Receives display commands from the presenter for the case message screen: message lists and
 * paging states, draft and attachment feedback, cooldown, send results and downloaded files.
 */
package app.obritra;

import com.melvitra.support.architecture.BaseView;

import java.io.File;
import java.util.List;

import app.caseentity.MessageEntity;

import model.Attachment;
import model.CaseMessage;

/**
 * MVP view interface
 * for the case messages.
 */
public interface ObriTraView extends BaseView<ObriTraPresenter> {

	void clearInput();
	void showCooldown(long remainingMillis);
	void showUploadInProgress();
	void showSentMessage(MessageEntity newMessage);
	/**
	 * multipart is true for a first page that replaces the earlier list, and for the cached list
	 * replayed on takeView.
	 */
	void showMessages(List<CaseMessage> messages, boolean listEmpty, boolean multipart);
	void showEmptyState();
	void scrollToLatest();
	void setAttachmentLoading(boolean show);
	void showAttachmentPreview(Attachment attachment);
	void showDownloadedAttachment(String mimeType, File file);
	void showAttachmentError();
	void showLoadError();
	void setSending(boolean sending);
	void showProgress(boolean show);
	void showImageError();
	void showMessageTooShort();
	void showAttachmentCount(int attachmentCount);
	void showSendError();

}
