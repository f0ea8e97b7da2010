/*
 * The inverter code list as its presenter sees it: the codes, an empty state, or progress.
 */
package invertercode;

import com.melvitra.support.architecture.BaseView;

import java.util.List;

import model.InverterCode;

public interface InverterCodeView extends BaseView<InverterCodePresenter> {
    void showInverterCodes(List<InverterCode> inverterCodes);

    void showEmptyView();

    void showProgress(boolean visible);
}
