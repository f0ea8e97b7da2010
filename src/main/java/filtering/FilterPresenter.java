package filtering;

import com.galnomex.sos.feature.manual.filter.FilterData;
import com.melvitra.support.architecture.BasePresenter;

public interface FilterPresenter extends BasePresenter<FilterView> {

    /**
     * Takes the filter to edit; null starts from an empty one.
     */
    void setFilter(FilterData filter);

    void onProductGroupClicked();

    void onContentTypesClicked();

    void onDocumentTypesClicked();

    void onLanguagesClicked();

    void onCountriesClicked();

    void onSortByClicked();

    void onResetClicked();
}
