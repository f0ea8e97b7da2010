package profile;

import com.melvitra.support.architecture.BaseView;

import model.Account;
import model.Permissions;

/**
 * Implemented by the profile screen. showProgress(boolean) is toggled by the presenter around each
 * request.
 */
public interface ProfileView extends BaseView<ProfilePresenter> {

    // Profile Data Population
    void showProfileData(Permissions user);
    void setContactVisibility(int visibility);
    void showVersionInfo();
    void showAppVersion(String version);

    // Action messages
    void logoutError();
    void setAccountVisibility(int visibility);

    void showName(String name);
    void showPhone(String b);
    void showEmail(String b);

    void showDocDialog(Account t);
    void showDocumentError();

    void showNoInverterCodeAccess();

    void showProgress(boolean show);

    /**
     * A request could not start for want of a network.
     */
    void showNoNetwork(boolean show);
}
