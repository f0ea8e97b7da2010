package com.galnomex.sos.feature.select_company.observer;

import model.Company;

/**
 * Contract for broadcasting a changed company to registered observers; how observers are held
 * is up to the implementation.
 */
public interface CompanyObservable {
    /**
     * adds an company observer to the observer list
     * @param companyObserver observer of company property
     */
    void addObserver(CompanyObserver companyObserver);

    /**
     * removes the company observer from observer list
     * @param companyObserver observer of company property
     */
    void removeObserver(CompanyObserver companyObserver);

    /**
     * clears all observers
     */
    void deleteObservers();

    /**
     * notifies all observers when something has changed
     * @param company object that has changed
     */
    void notifyObservers(Company company);
}
