package com.galnomex.sos.feature.select_company.observer;

import model.Company;

/**
 * Receives the company passed to notifyObservers.
 */
public interface CompanyObserver {
    void update(Company company);
}
