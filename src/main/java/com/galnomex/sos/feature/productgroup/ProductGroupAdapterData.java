package com.galnomex.sos.feature.productgroup;

import com.galnomex.sos.domain.ProductGroupItem;

/**
 * Exactly one of title or data is set, depending on the constructor, and the other stays null.
 * Items start unselected and always report ITEM.
 */
public class ProductGroupAdapterData implements ProductGroupAdapterItem {
    private ProductGroupItem data;
    private String title;
    private int adapterType = AdapterItemTypes.ITEM;
    private boolean isSelected = false;

    public ProductGroupAdapterData(String title) {
        this.title = title;
    }

    public ProductGroupAdapterData(ProductGroupItem data) {
        this.data = data;
    }

    public int adapterType() {
        return adapterType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelection(boolean selected) {
        isSelected = selected;
    }

    public ProductGroupItem getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
