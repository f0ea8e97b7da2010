/*
 * Declares account calls: fetch the account, post a DoC entity or recovery key, list companies and
 * select one, each answered through a callback argument.
 */
package app.api;

import api.DetailCallback;
import api.ListCallback;
import api.StatusCallback;

import app.caseentity.DoCEntity;
import app.caseentity.RecoveryKeyEntity;

import model.Account;
import model.Company;

public interface AccountApi {

    void getAccount(DetailCallback<Account> callback);

    void postDoC(DoCEntity docEntity, StatusCallback callback);

    void postRecoveryKey(RecoveryKeyEntity recoveryKeyEntity, StatusCallback callback);

    void getCompanies(ListCallback<Company> callback);

    void selectCompany(Company company, StatusCallback callback);
}
