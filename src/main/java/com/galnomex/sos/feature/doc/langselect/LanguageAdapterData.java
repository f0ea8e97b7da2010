package com.galnomex.sos.feature.doc.langselect;

import com.galnomex.sos.domain.CountryItem;

/**
 * A selectable list row holding one country. Its adapter type is always ITEM.
 */
public class LanguageAdapterData implements LanugageAdapterItem {
    private
    @AdapterItemTypes
    int adapterType = AdapterItemTypes.ITEM;

    /**
     * Selection can change through setSelection, but the country is fixed once constructed.
     */
    private boolean isSelected;
    private CountryItem country;


    public LanguageAdapterData(CountryItem country, boolean isSelected) {
        this.isSelected = isSelected;
        this.country = country;
    }

    @Override
    public int adapterType() {
        return this.adapterType;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public void setSelection(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public CountryItem getData() {
        return this.country;
    }
}
