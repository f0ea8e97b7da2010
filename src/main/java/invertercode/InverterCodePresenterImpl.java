/*
 * Fetches the inverter code list and reuses it: takeView loads only when the cached list is empty,
 * otherwise it hands the cached codes to the new view at once. A successful load replaces the
 * cache and shows it; a failed one shows the empty view and leaves the cache as it was, so an
 * empty cache is fetched again on the next attach. Results arriving after dropView are logged and
 * discarded, data included.
 */
package invertercode;

import android.util.Log;

import com.galnomex.sos.domain.invertercode.GetInverterCodeList;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;

import model.InverterCode;

public class InverterCodePresenterImpl implements InverterCodePresenter {
    private static final String TAG = "InverterCodePresenter";

    private List<InverterCode> inverterCodes = new ArrayList<>();

    private InverterCodeView view;

    private void loadCodes() {
        // Without a view the request still runs; only the progress display is skipped.
        if (view != null) view.showProgress(true);
        GetInverterCodeList useCase = new GetInverterCodeList();
        GetInverterCodeList.RequestValues requestValues = new GetInverterCodeList.RequestValues();
        UseCaseHandler.getInstance().execute(useCase, requestValues, new UseCase.UseCaseCallback<GetInverterCodeList.ResponseValues>() {
            @Override
            public void onSuccess(GetInverterCodeList.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[GetInverterCodeList.onSuccess] view is null.");
                    return;
                }
                // Replaces rather than appends, so overlapping loads keep each code once.
                inverterCodes.clear();
                inverterCodes.addAll(response.inverterCodeList);
                view.showProgress(false);
                view.showInverterCodes(inverterCodes);
            }

            @Override
            public void onError(GetInverterCodeList.ResponseValues response) {
                if(view == null) {
                    Log.e(TAG, "[GetInverterCodeList.onSuccess] view is null.");
                    return;
                }
                view.showProgress(false);
                view.showEmptyView();
            }
        });
    }

    @Override
    public void takeView(InverterCodeView view) {
        this.view = view;
        // A successful but empty response also counts as not loaded, so the next attach fetches
        // again.
        if (inverterCodes == null || inverterCodes.isEmpty()) {
            loadCodes();
        } else {
            view.showInverterCodes(inverterCodes);
        }
    }

    @Override
    public void dropView() {
        this.view = null;
    }

}
