package com.galnomex.sos.feature.select_company.observer;

import com.galnomex.sos.domain.CompanyItem;

/**
 * Receives the CompanyItem passed to notifyObservers.
 */
public interface CompanyObserver {
    void update(CompanyItem companyItem);
}
