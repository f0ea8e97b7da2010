package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;

/**
 * The case a dangerous-goods email is about, named by the device's serial number.
 */
public final class SerialNumberEntity extends ApiModel {
    @SerializedName("serialNumber")
    private String serialNumber;

    public SerialNumberEntity(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
