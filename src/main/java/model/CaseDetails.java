/*
 * Account.getLinks() returns this: strings for policies, payment terms, price list, consent
 * declaration and three additions, support page, warranty terms, imprint, FAQs, portal and return
 * workflow.
 */
package model;

import api.ApiItem;

public interface CaseDetails extends ApiItem {
    String getCookiePolicy();
    String getPaymentTerms();
    String getPriceList();
    String getPrivacyPolicy();
    String getDeclarationOfConsent();
    String getDeclarationOfConsentAddition1();
    String getDeclarationOfConsentAddition2();
    String getDeclarationOfConsentAddition3();
    String getInstallerSupportPage();
    String getWarrantyTandC();
    String getImprint();
    String getFaQs();
    String getDhlPortal();
    String getWorkflowReturnShipment();
    String getId();
}
