package troubleshoot.steps;

/**
 * An item of the steps pager. StepsPagerAdapter shows view type 1 (a step) and rejects others.
 */
public interface StepListItem {

    int getViewType();
}
