/*
 * Holds one process-wide list of company observers and passes a company to each of them. Observers
 * are held through weak references, so registering does not keep an observer alive.
 * notifyObservers skips any observer that has been collected, and removeObserver matches by
 * identity on the referenced observer. Entries for collected observers stay in the list until they
 * are removed or deleteObservers clears it.
 */
package com.galnomex.sos.feature.select_company.observer;

import model.Company;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompanyOberservableSingleton implements CompanyObservable {

    /**
     * Created eagerly when the class loads; getInstance returns this same object on every call.
     */
    private static final CompanyOberservableSingleton instance = new CompanyOberservableSingleton();
    private List<WeakReference<CompanyObserver>> observerList = new ArrayList<>();

    public static CompanyOberservableSingleton getInstance() {
        return instance;
    }

    @Override
    public void addObserver(CompanyObserver companyObserver) {
        observerList.add(new WeakReference<>(companyObserver));
    }

    @Override
    public void removeObserver(CompanyObserver companyObserver) {
        // the list holds weak references, so match on the referenced observer
        Iterator<WeakReference<CompanyObserver>> iterator = observerList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == companyObserver) {
                iterator.remove();
            }
        }
    }

    @Override
    public void deleteObservers() {
        observerList.clear();
    }

    @Override
    public void notifyObservers(Company company) {
        for (WeakReference<CompanyObserver> reference : observerList) {
            CompanyObserver observer = reference.get();
            if (observer != null) {
                observer.update(company);
            }
        }
    }
}
