package manuals;

import android.content.res.Resources;

import com.melvitra.support.architecture.BasePresenter;

public interface ManualPresenter extends BasePresenter<ManualView> {

    void resetFilters();

    void search(String searchTerm);

    void openFilter();

    void loadDefaults(Resources resources);

    /**
     * replaceList true loads the first page again, false the next one.
     */
    void loadMore(boolean replaceList);
}
