/*
 * Postal and contact address with name, company, two street lines, zip code, city, country fields,
 * email, phone and id.
 */
package model;

import api.ApiItem;

public interface Address extends ApiItem {
    String getName();
    String getFirstName();
    String getCompany();
    String getStreet1();
    String getStreet2();
    String getZipCode();
    String getCity();
    String getCountryId();
    String getCountryIsoCode();
    String getCountryName();
    String getEmail();
    String getPhone();
    String getId();
}
