package message;

/**
 * The message screen shows only what it was opened with: the presenter just holds the view.
 */
public class MessagePresenterImpl implements MessagePresenter {

    public MessageView view;

    @Override
    public void takeView(MessageView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
