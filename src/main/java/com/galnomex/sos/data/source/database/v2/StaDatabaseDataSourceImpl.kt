/*
 * Serves product groups and troubleshooting data from StaDatabase on the IO dispatcher. It wraps
 * the database rows in the ProductGroup, Troubleshoot and TroubleshootStep interfaces. A
 * troubleshoot lookup first maps the product group id to a device group. It then fetches the state
 * code and its causes by the lower-cased code and that device group. Causes are filtered lazily,
 * on each getSteps call, by the company role of the user loaded at that moment.
 */
package com.galnomex.sos.data.source.database.v2

import app.api.ProductGroupApi
import app.caseentity.UserAuthEntity
import com.galnomex.sos.application.SosApplication
import db.entity.CategoryDbEntity
import db.entity.CausesAndSolutionDbEntity
import db.entity.StateCodeDbEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ProductGroup
import model.Troubleshoot
import model.TroubleshootStep

class StaDatabaseDataSourceImpl: ProductGroupApi {

    /**
     * The getter fetches the instance again on every access and may yield null, so callers chain
     * safe calls and get null back when there is no database.
     */
    private val database get() = StaDatabase.getInstance()

    override suspend fun getProductGroupsSuspend(): List<ProductGroup>? = withContext(Dispatchers.IO) {
        database?.categoryDao?.getCategories()?.map { ProductGroupEntry(it) }?.toList()
    }

    override suspend fun getTroubleshootSuspend(productGroupId: String, stateCode: String): Troubleshoot? = withContext(Dispatchers.IO) {
        // If the product group has no device group mapping, the lookup returns null before any
        // state code or cause query runs.
        val deviceGroupId = database?.categoryDeviceTypeDao?.findCategoryDeviceType(productGroupId)?.deviceGroupId
            ?: return@withContext null
        val stateCodeEntity = database?.stateCodeDao?.findStateCode(stateCode.lowercase(), deviceGroupId)
        val causes = database?.causesAndSolutionsDao?.findCausesAndSolutions(stateCode.lowercase(), deviceGroupId)
        // An empty cause list still produces a Troubleshoot; only a missing state code or null
        // causes give null.
        if (stateCodeEntity != null && causes != null) {
            createSolution(productGroupId, stateCodeEntity, causes)
        } else {
            null
        }
    }

    private class TroubleshootSolution(
        private val stateCodeEntity: StateCodeDbEntity,
        private val productGroupId: String,
        private val causes: List<CausesAndSolutionDbEntity>
    ) : Troubleshoot {

        /**
         * The user is loaded once per cause on every call, and the cast throws if loadUser returns
         * another type.
         */
        override fun getSteps(): List<TroubleshootStep> = causes.mapNotNullTo(ArrayList()) {
                val component = SosApplication.getInstance().component
                val userAuth = component.authenticationHandler.authentication.loadUser() as UserAuthEntity
                val company = userAuth.selectedCompany
                val role = company?.userRole
                // Company types 2 and 3 get every cause, all others only the "Default" ones
                val requiresAccess =
                    role == 2
                        || role == 3
                        || it.role == "Default"
                if (requiresAccess) {
                    SolutionOption(it, stateCodeEntity)
                } else {
                    null
                }
            }

        private class SolutionOption(
            private val entity: CausesAndSolutionDbEntity,
            private val stateCodeEntity: StateCodeDbEntity
        ) : TroubleshootStep {

            override fun getIndex(): Double? = entity.sequenceNumber
            override fun getCause(): String? = entity.cause
            /**
             * Solution type ids 2, 3 and 5 allow exchange; any other id, null included, gives
             * false.
             */
            override fun isExchangePossible(): Boolean = entity.couseSolutionId == 5 || entity.couseSolutionId == 3 || entity.couseSolutionId == 2
            override fun getSolution(): String = entity.solution
            override fun getSolutionType(): Int? = entity.couseSolutionId
            override fun getHeadline(): String? = stateCodeEntity.name
        }
    }

    fun createSolution(productGroupId: String, stateCodeEntity: StateCodeDbEntity, causes: List<CausesAndSolutionDbEntity>): Troubleshoot {
        return TroubleshootSolution(stateCodeEntity, productGroupId, causes)
    }

    private class ProductGroupEntry(
        private val entity: CategoryDbEntity
    ) : ProductGroup {

        override fun getId(): String = entity.categoryId

        /**
         * A null title becomes an empty name rather than null.
         */
        override fun getName(): String = entity.title ?: ""
    }
}
