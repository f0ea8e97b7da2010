/*
 * View contract for the message screen; it declares no members beyond BaseView.
 */
package message;

import com.melvitra.support.architecture.BaseView;

public interface MessageView extends BaseView<MessagePresenter> {
}
