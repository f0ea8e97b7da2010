package manuals;

import com.galnomex.sos.feature.manual.filter.FilterData;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

import model.Manual;

/**
 * The manuals tab as its presenter sees it.
 */
public interface ManualView extends BaseView<ManualPresenter> {

    /**
     * replaceList true shows the first page in place of the list, false appends a further page.
     */
    void showManuals(List<Manual> list, boolean replaceList);

    void setEmptyVisible(boolean visible);

    void showNoResults();

    void showProgress(boolean show);

    void applyFilter(FilterData filters);

    void closeBottomSheet();

    /**
     * The sort options; the first is the default.
     */
    List<String> getFilterOptions();

    void showBottomSheet(BottomSheetDialogFragment sheet);

    void addScrollListener();

    void removeScrollListener();
}
