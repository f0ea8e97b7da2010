package app.api

import model.ProductGroup
import model.Troubleshoot

interface ProductGroupApi {

  /**
   * Kotlin suspend functions: they return the result once the lookup has run. A null result means
   * no data is available.
   */
  suspend fun getProductGroupsSuspend(): List<ProductGroup>?

  suspend fun getTroubleshootSuspend(productGroupId: String, stateCode: String): Troubleshoot?
}
