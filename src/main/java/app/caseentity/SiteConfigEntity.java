/*
 * Holds fourteen optional strings: cookie policy, payment terms, price list, privacy policy, a
 * declaration of consent with three additions, installer support page, warranty terms, imprint,
 * FAQs, a portal entry and a return-shipment workflow. They are mapped from JSON keys and exposed
 * read-only through CaseDetails. The constructor stores each argument as given, and each getter
 * returns its field unchanged. No equals or hashCode is declared here, so comparisons use whatever
 * ApiModel or Object provides.
 */
package app.caseentity;

import api.ApiModel;
import model.CaseDetails;
import com.google.gson.annotations.SerializedName;

public final class SiteConfigEntity extends ApiModel implements CaseDetails {
    @SerializedName("cookiePolicy")
    private String cookiePolicy;
    @SerializedName("paymentTerms")
    private String paymentTerms;
    @SerializedName("priceList")
    private String priceList;
    @SerializedName("privacyPolicy")
    private String privacyPolicy;
    @SerializedName("declarationOfConsent")
    private String declarationOfConsent;
    @SerializedName("declarationOfConsentAddition1")
    private String declarationOfConsentAddition1;
    @SerializedName("declarationOfConsentAddition2")
    private String declarationOfConsentAddition2;
    @SerializedName("declarationOfConsentAddition3")
    private String declarationOfConsentAddition3;
    @SerializedName("installerSupportPage")
    private String installerSupportPage;
    @SerializedName("warrantyTandC")
    private String warrantyTandC;
    @SerializedName("imprint")
    private String imprint;
    @SerializedName("faQs")
    private String faQs;
    @SerializedName("dhlPortal")
    private String dhlPortal;
    @SerializedName("workflowReturnShipment")
    private String workflowReturnShipment;

    /**
     * No parameter is checked, so any of them may be null. All fourteen are Strings passed by
     * position, so swapping two at a call site still compiles; keep call sites in the declared
     * order. The fixed value handed to ApiModel is interpreted there.
     */
    public SiteConfigEntity(String cookiePolicy, String paymentTerms, String priceList, String privacyPolicy, String declarationOfConsent, String declarationOfConsentAddition1, String declarationOfConsentAddition2, String declarationOfConsentAddition3, String installerSupportPage, String warrantyTandC, String imprint, String faQs, String dhlPortal, String workflowReturnShipment) {
        super(1027);
        this.cookiePolicy = cookiePolicy;
        this.paymentTerms = paymentTerms;
        this.priceList = priceList;
        this.privacyPolicy = privacyPolicy;
        this.declarationOfConsent = declarationOfConsent;
        this.declarationOfConsentAddition1 = declarationOfConsentAddition1;
        this.declarationOfConsentAddition2 = declarationOfConsentAddition2;
        this.declarationOfConsentAddition3 = declarationOfConsentAddition3;
        this.installerSupportPage = installerSupportPage;
        this.warrantyTandC = warrantyTandC;
        this.imprint = imprint;
        this.faQs = faQs;
        this.dhlPortal = dhlPortal;
        this.workflowReturnShipment = workflowReturnShipment;
    }

    @Override
    public String getCookiePolicy() {
        return this.cookiePolicy;
    }

    @Override
    public String getPaymentTerms() {
        return this.paymentTerms;
    }

    @Override
    public String getPriceList() {
        return this.priceList;
    }

    @Override
    public String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    @Override
    public String getDeclarationOfConsent() {
        return this.declarationOfConsent;
    }

    @Override
    public String getDeclarationOfConsentAddition1() {
        return this.declarationOfConsentAddition1;
    }

    @Override
    public String getDeclarationOfConsentAddition2() {
        return this.declarationOfConsentAddition2;
    }

    @Override
    public String getDeclarationOfConsentAddition3() {
        return this.declarationOfConsentAddition3;
    }

    @Override
    public String getInstallerSupportPage() {
        return this.installerSupportPage;
    }

    @Override
    public String getWarrantyTandC() {
        return this.warrantyTandC;
    }

    @Override
    public String getImprint() {
        return this.imprint;
    }

    @Override
    public String getFaQs() {
        return this.faQs;
    }

    @Override
    public String getDhlPortal() {
        return this.dhlPortal;
    }

    @Override
    public String getWorkflowReturnShipment() {
        return this.workflowReturnShipment;
    }

    /**
     * Returns ApiModel's item id without a null check, unlike NotificationEntity.getId, which
     * rejects a null id.
     */
    @Override
    public String getId() {
        return super.getItemId();
    }
}
