package confirmation;

/**
 * Only holds the view between takeView and dropView: the sheet shows a message and closes itself.
 */
public class ConfirmationPresenterImpl implements ConfirmationPresenter {

    private ConfirmationView view;

    @Override
    public void takeView(ConfirmationView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
