package filter;

/**
 * A selectable filter entry whose getState returns the filter string. The two-argument constructor
 * starts it unselected, and adapterType is always ITEM.
 */
public class CaseStateOption implements SelectableItem {

    @Override
    public int adapterType() {
        return AdapterItemTypes.ITEM;
    }

    private String filterString;

    private String title;

    private boolean isSelected;


    public CaseStateOption(String filterString, String title) {
        this.filterString = filterString;
        this.title = title;
        isSelected = false;
    }

    public CaseStateOption(String filterString, String title, boolean isSelected) {
        this.filterString = filterString;
        this.title = title;
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public String getState() {
        return filterString;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
