package com.galnomex.sos.feature.cases.statefilter;

/**
 * A selectable filter entry whose getData returns the filter string. The two-argument constructor
 * starts it unselected, and adapterType is always ITEM.
 */
public class StateFilterAdapterData implements StateFilterAdapterItem {

    @Override
    public int adapterType() {
        return AdapterItemTypes.ITEM;
    }

    private String filterString;

    private String title;

    private boolean isSelected;


    public StateFilterAdapterData(String filterString, String title) {
        this.filterString = filterString;
        this.title = title;
        isSelected = false;
    }

    public StateFilterAdapterData(String filterString, String title, boolean isSelected) {
        this.filterString = filterString;
        this.title = title;
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return filterString;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelection(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
