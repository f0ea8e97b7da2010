/*
 * A pager entry for one troubleshooting step, carrying an id, title, description and the flag that
 * isExchangeAvailable reports; getViewType marks it as a step, so the pager adapter builds a step
 * fragment for it.
 */
package troubleshoot.steps;

public class StepItem implements StepListItem {

    public String stepTitle;

    public String stepDescription;

    public String stepId;

    public boolean enabled;

    public StepItem(String stepId, String stepTitle, String stepDescription, boolean enabled) {
        this.stepId = stepId;
        this.stepTitle = stepTitle;
        this.stepDescription = stepDescription;
        this.enabled= enabled;
    }

    // 1 = step view type
    @Override
    public int getViewType() {
        return 1;
    }

    public String getStepTitle() {
        return stepTitle;
    }

    public String getStepDescription() {
        return stepDescription;
    }

    public String getStepId() {
        return stepId;
    }

    public boolean isExchangeAvailable() {
        return enabled;
    }
}
