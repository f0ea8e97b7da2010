/*
 * Pairs a Country with a changeable selection flag for a list adapter, with the adapter type fixed
 * at ITEM. getLanguage returns the wrapped Country.
 */
package selectable;

import model.Country;

public class LanguageSelectableItem implements SelectableItem {
    /**
     * Limited to AdapterItemTypes values by lint, and there is no setter, so it is always ITEM.
     */
    private
    @AdapterItemTypes
    int adapterType = AdapterItemTypes.ITEM;

    private boolean isSelected;
    private Country country;


    public LanguageSelectableItem(Country country, boolean isSelected) {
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
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Country getLanguage() {
        return this.country;
    }
}
