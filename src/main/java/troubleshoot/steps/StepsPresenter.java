/*
 * Actions the steps sheet asks of its presenter: loading steps, starting an exchange, restarting,
 * submitting a solution and opening a document.
 */
package troubleshoot.steps;

import com.melvitra.support.architecture.BasePresenter;

public interface StepsPresenter extends BasePresenter<StepsView> {

    void loadSteps();
    void startExchange(String serialNumber, String productGroupId,String stateCode, int stepsWebView, int solutionType);
    void onRestartClicked();
    void submitSolution(String id, String caseId,String exchangePartText, int solutionType);
    void openDocument(String id);

}
