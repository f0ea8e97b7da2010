/*
 * Presenter contract for the message screen, adding nothing beyond BasePresenter.
 */
package message;

import com.melvitra.support.architecture.BasePresenter;

public interface MessagePresenter extends BasePresenter<MessageView> {
}
