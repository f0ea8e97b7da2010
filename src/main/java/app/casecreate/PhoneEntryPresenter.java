package app.casecreate;

import com.melvitra.support.architecture.BasePresenter;

import java.util.List;

import app.caseentity.CaseDeviceEntity;

/**
 * Presenter interface for phone entry screen.
 */
public interface PhoneEntryPresenter extends BasePresenter<PhoneEntryView> {

    /**
     * Triggers phone number validation logic.
     */
    void validate();

    /**
     * Updates the entered phone number.
     *
     * @param number phone number string
     */
    void setPhoneNumber(String number);

    /**
     * Submits the phone number and invokes the callback with the result.
     *
     * @param phoneNumber device phone number
     * @param callback    callback to receive result
     */
    void submitPhone(String phoneNumber, ConfirmCallback callback);

    /**
     * Called when the phone number input has been cleared.
     */
    void clearAll();

    /**
     * Confirms a list of entered codes and invokes the callback.
     *
     * @param codes    list of code strings
     * @param callback callback for the result
     */
    void confirmEntries(List<String> codes, StatusCallback callback);

    /**
     * Sets the metadata of the edited device.
     */
    void setPhoneAndCode(String phone, String groutId);

    /**
     * Registers a newly added input field.
     */
    void addEntry();

    /**
     * Registers a removed input field.
     */
    void removeEntry();

    /**
     * Returns the current number of input fields.
     *
     * @return count
     */
    int getEntryCount();

    /**
     * Clears all saved input entries.
     */
    void clearEntries();

    /**
     * Checks if the current phone number is valid.
     *
     * @return true if valid, false otherwise
     */
    boolean isPhoneValid();

    /**
     * Called after the form has been reset.
     */
    void saveEntries();

    /**
     * The fragment passes index 0 after confirmEntries succeeds and lists the returned device.
     */
    CaseDeviceEntity getDeviceAt(List<String> values, int idx);

    /**
     * Used by submit to block saving, and by isEmptyEntry to let an untouched form through. The
     * fragment removes empty strings before calling.
     */
    boolean areEntriesValid(List<String> values);
}
