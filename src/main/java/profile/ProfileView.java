package profile;

import com.melvitra.support.architecture.BaseView;

import model.Account;
import model.Permissions;
import progress.Progressable;

/**
 * Implemented by the profile screen. It is Progressable but also declares showProgress(boolean),
 * which the presenter toggles around each request.
 */
public interface ProfileView extends BaseView<ProfilePresenter>, Progressable {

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
}
