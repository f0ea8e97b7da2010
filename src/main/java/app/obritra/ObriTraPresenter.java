package app.obritra;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.melvitra.support.architecture.BasePresenter;

import model.Attachment;

public interface ObriTraPresenter extends BasePresenter<ObriTraView> {

	void loadMessages();

	/**
	 * A null fileUri removes every attachment without a Uri.
	 */
	void removeAttachment(Uri fileUri);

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
