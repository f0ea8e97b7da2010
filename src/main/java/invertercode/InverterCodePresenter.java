/*
 * Declares a presenter for an InverterCodeView that adds nothing beyond the BasePresenter
 * contract.
 */
package invertercode;

import com.melvitra.support.architecture.BasePresenter;

public interface InverterCodePresenter extends BasePresenter<InverterCodeView> {
}
