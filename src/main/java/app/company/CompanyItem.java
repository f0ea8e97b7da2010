/*
 * Holds one company for a selection list. The company is fixed once built, while the flag can be
 * flipped later, so a list can change its selection in place without new rows.
 */
package app.company;

import model.Company;

/**
 * Row wrapper pairing a company with a mutable selection flag.
 */
public final class CompanyItem {

    private final Company company;
    private boolean selected;

    public CompanyItem(Company company, boolean selected) {
        this.company = company;
        this.selected = selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Company getCompany() {
        return company;
    }

    public boolean isSelected() {
        return selected;
    }
}
