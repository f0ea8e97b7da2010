/*
 * Screen operations the presenter drives: progress display, opening and closing a bottom sheet,
 * and showing an attachment file by MIME type or an error.
 */
package app.casedetail;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

import java.io.File;

public interface CaseDetailView extends BaseView<CaseDetailPresenter> {
    void closeBottomSheet();

    void showAttachment(String mimeType, File file);

    void showAttachmentError();

    void showBottomSheet(BottomSheetDialogFragment fragment);

    void showProgress(boolean show);
}
