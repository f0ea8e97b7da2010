/*
 * A selectable list entry for a product group, built from either a title or a ProductGroup, which
 * leaves the other field null. Its adapter type is fixed at ITEM and selection starts false.
 */
package listitem;

import model.ProductGroup;

public class ProductGroupItem implements SelectableItem {
    private ProductGroup data;
    private String title;
    private int adapterType = AdapterItemTypes.ITEM;
    private boolean isSelected = false;

    public ProductGroupItem(String title) {
        this.title = title;
    }

    public ProductGroupItem(ProductGroup data) {
        this.data = data;
    }

    public int adapterType() {
        return adapterType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ProductGroup getProductGroup() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
