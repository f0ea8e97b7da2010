package filtering;

import com.galnomex.sos.feature.manual.filter.FilterData;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

/**
 * The manual filter sheet as its presenter sees it.
 */
public interface FilterView extends BaseView<FilterPresenter> {

    void showProgress(boolean show);

    void showLoadError();

    void showError();

    void showBottomSheet(BottomSheetDialogFragment sheet);

    void closeBottomSheet();

    void showFilters(FilterData filter);

    /**
     * The sort options; the first is the default.
     */
    List<String> getSortByOptions();
}
