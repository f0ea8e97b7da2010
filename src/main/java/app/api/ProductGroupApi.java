package app.api;

import model.ProductGroup;
import model.Troubleshoot;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ProductGroupApi {

  /**
   * Kotlin suspend functions seen from Java. They return either the result or the coroutine
   * suspension marker.
   */
  Object getProductGroupsSuspend(Continuation<? super List<ProductGroup>> continuation);

  Object getTroubleshootSuspend(String productGroupId, String stateCode, Continuation<? super Troubleshoot> continuation);
}
