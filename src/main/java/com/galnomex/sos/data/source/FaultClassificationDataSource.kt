package com.galnomex.sos.data.source

import com.galnomex.sos.data.source.remote.common.ListLoadedCallback
import com.galnomex.sos.domain.FaultClassificationItem

/**
 * Data source for app-internal, global definitions of fault classifications
 */
interface FaultClassificationDataSource {
	/**
	 * Get the defined list of fault classifications, general and special ones
	 * @param callback called with the fault classifications or with an error response
	 */
	fun getFaultClassifications(callback: ListLoadedCallback<FaultClassificationItem>)
}
