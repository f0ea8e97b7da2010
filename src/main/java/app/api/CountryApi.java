/*
 * Declares one call that delivers the country list through a ListCallback.
 */
package app.api;

import api.ListCallback;

import model.Country;

public interface CountryApi {
  void getCountryList(ListCallback<Country> callback);
}
