/*
 * Declares product lookups: all product groups, a single product or group by id, and software
 * links keyed by inverter code or watt-node code, each delivered by callback.
 */
package app.api;

import api.DetailCallback;
import api.ListCallback;

import app.caseentity.SwLinkEntity;
import app.caseentity.SwbLinkEntity;

import model.Product;
import model.ProductGroup;

public interface ProductApi {

  void getProductGroups(ListCallback<ProductGroup> callback);

  void getProduct(String sosId, DetailCallback<Product> callback);

  void getProductGroup(String sosId, DetailCallback<ProductGroup> callback);

  void getSwLink(String inverterCode, DetailCallback<SwLinkEntity> callback);

  void getSwbLink(String wattNodeCode, DetailCallback<SwbLinkEntity> callback);
}
