package app.obritra;

import android.content.Context;
import android.graphics.Bitmap;

import com.melvitra.support.architecture.BasePresenter;

import model.Attachment;

public interface ObriTraPresenter extends BasePresenter<ObriTraView> {

	void loadMessages();

	/**
	 * Removes this attachment, the object handed to showAttachmentPreview.
	 */
	void removeAttachment(Attachment attachment);

	void setCaseId(String caseId);

	void setDraftText(String text);

	void callContact();

	/**
	 * Needs at least 20 chars of draft text and no active cooldown or pending upload.
	 */
	void sendMessage();

	void loadAttachment(Attachment attachment);

	/**
	 * Compress the given bitmap, encode it to a base64 string and add it to the outgoing message.
	 * @param context the current context
	 * @param bitmap the bitmap to add
	 */
	void addAttachment(Context context, Bitmap bitmap);
}
