package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import model.Permissions;

/**
 * The account's permission flags; a key missing from the JSON leaves its flag false.
 */
public final class ManualDetail extends ApiModel implements Permissions {
    @SerializedName("cases")
    private boolean cases;
    @SerializedName("troubleshooting")
    private boolean troubleshooting;
    @SerializedName("exchange")
    private boolean exchange;
    @SerializedName("exchangeAfterTroubleshooting")
    private boolean exchangeAfterTroubleshooting;
    @SerializedName("eigenFremdanlage")
    private boolean eigenFremdanlage;
    @SerializedName("deviceData")
    private boolean deviceData;
    @SerializedName("responsiveManualsAndVideos")
    private boolean responsiveManualsAndVideos;
    @SerializedName("docOnlineAvailable")
    private boolean docOnlineAvailable;

    public ManualDetail() {
        super(1022);
    }

    /**
     * The declaration of consent is offered online.
     */
    @Override
    public boolean isDocDialogRequired() {
        return docOnlineAvailable;
    }

    @Override
    public boolean isExchangeAvailable() {
        return exchange;
    }

    /**
     * No JSON key backs this flag, so service costs are always allowed.
     */
    @Override
    public boolean isServiceCostsAvailable() {
        return true;
    }

    @Override
    public boolean isCasesAvailable() {
        return cases;
    }

    @Override
    public boolean isExchangeAfterTroubleshootingAvailable() {
        return exchangeAfterTroubleshooting;
    }

    /**
     * No JSON key backs contacting a service partner either, so it follows the cases permission.
     */
    @Override
    public boolean isFspContactEnabled() {
        return cases;
    }
}
