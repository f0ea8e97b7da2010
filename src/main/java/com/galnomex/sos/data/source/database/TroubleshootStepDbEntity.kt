package com.galnomex.sos.data.source.database

import com.galnomex.sos.domain.TroubleshootStepItem

/**
 * Troubleshoot Entity
 * DTO for troubleshoot step fields
 *
 */

data class TroubleshootStepDbEntity(
    var itemId: String,
    var index: Double?,
    var headline: String?,
    var cause: String?,
    var solution: String?,
    var exchangePossible: Boolean
): TroubleshootStepItem {

    /**
     * Returns unique string identifier of this troubleshoot step.
     *
     * @return The unique string identifier.
     */
    override fun itemId(): String {
        return itemId
    }

    /**
     * Returns type identifier of this item Integer.
     *
     * @return The type identifier.
     */
    override fun itemType(): String {
        // Formats to the string "1005"; it has to stay equal to the value returned by the item
        // view below.
        return String.format("%d", 1005)
    }

    /**
     * Returns index of this troubleshooting step
     *
     * @return The index.
     */
    override fun index(): Double? {
        return index
    }

    /**
     * Returns headline of this troubleshooting step
     *
     * @return The headline.
     */
    override fun headline(): String? {
        return headline
    }

    /**
     * Returns cause of the problem occurred in this step
     *
     * @return The cause.
     */
    override fun cause(): String? {
        return cause
    }

    /**
     * Returns solution of the problem occurred in this step
     *
     * @return The solution.
     */
    override fun solution(): String? {
        return solution
    }

    /**
     * Returns whether an exchange is possible in this step
     *
     * @return True if an exchange is possible
     */
    override fun isExchangePossible(): Boolean {
        return exchangePossible
    }

    companion object {
        /**
         * Copies every field from any TroubleshootStepItem; the type is not stored, since it is
         * fixed here.
         */
        fun getEntity(item: TroubleshootStepItem): TroubleshootStepDbEntity {
            return TroubleshootStepDbEntity(item.itemId(),item.index(),item.headline(),item.cause(),item.solution(),item.isExchangePossible())
        }
    }

    /**
     * Each access builds a new wrapper that reads this entity's current fields, so later changes
     * to this mutable entity show through it.
     */
    val item: TroubleshootStepItem
        get() = object : TroubleshootStepItem {
            override fun itemId(): String {
                return this@TroubleshootStepDbEntity.itemId
            }

            override fun itemType(): String {
                // Same "1005" as the entity's own itemType().
                return String.format("%d", 1005)
            }

            override fun index(): Double? {
                return this@TroubleshootStepDbEntity.index
            }

            override fun headline(): String? {
                return this@TroubleshootStepDbEntity.headline
            }

            override fun cause(): String? {
                return this@TroubleshootStepDbEntity.cause
            }

            override fun solution(): String? {
                return this@TroubleshootStepDbEntity.solution
            }

            override fun isExchangePossible(): Boolean {
                return exchangePossible
            }
        }
}
