/*
 * Screen side of the device data feature, driven by the presenter. It toggles progress, renders
 * the product with its manuals, shows the solar web and business links or their errors, hosts the
 * steps bottom sheet and shows the document dialog for an account.
 */
package app.devicedata;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

import app.caseentity.SwLinkEntity;
import app.caseentity.SwbLinkEntity;

import model.Account;
import model.Manual;
import model.Product;

public interface DeviceDataView extends BaseView<DeviceDataPresenter> {

    void showProgress(final boolean isLoading);

    void showProductError();

    void showManualsError();

    void showInternalServerError();

    void showConnectionError();

    /**
     * The list may be empty, for example on large screens where no manuals are fetched.
     */
    void showManuals(final Product product, final List<Manual> manuals);

    void showSolarWebError();

    void showSolarWebLink(final SwLinkEntity swLink);

    void showBusinessError();

    void showBusinessLink(final SwbLinkEntity businessLink);

    void showBottomSheet(BottomSheetDialogFragment bottomSheetDialog);

    void closeBottomSheet();

    void showDocDialog(Account loggedInUser);

}
