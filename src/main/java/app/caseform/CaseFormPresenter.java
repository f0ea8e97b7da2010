/*
 * Contract for the case form presenter. The view attaches through BasePresenter, then loads a case
 * and feeds each text field through its own setter. It also opens the language and comment sheets
 * and finally submits the case.
 */
package app.caseform;

import com.melvitra.support.architecture.BasePresenter;

import model.CaseDelivery;
import model.Country;

public interface CaseFormPresenter extends BasePresenter<CaseFormView> {

    void setLanguage(Country country);


    void loadCase(CaseDelivery caseDelivery, String caseId, String physicalSerialNumber);

    void loadLanguages();

    // text input

    void setAddress(String address);

    void setCity(String city);

    void setCountry(String country);

    void setCustomerName(String customerName);

    void setEmail(String email);

    void setFirstName(String firstName);

    void setFullName(String fullName);

    void setLastName(String lastName);

    void setPhone(String phone);

    void setProblemType(String problemType);

    void setRegion(String region);

    void setStreet(String street);

    void setZipCode(String zipCode);

    /**
     * Takes the raw field text, so parsing the number and handling invalid input belong to the
     * implementation.
     */
    void setQuantity(String qunatity);

    boolean isComplete();

    void submitCase(CaseDelivery caseDelivery, Integer input);

    void showCommentSheet(String serial);
}
