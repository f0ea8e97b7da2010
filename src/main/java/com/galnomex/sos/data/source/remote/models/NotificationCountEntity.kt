/*
 * Carries one count from the JSON key "count", readable only through getCount from
 * NotificationCount.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.google.gson.annotations.SerializedName
import model.NotificationCount

class NotificationCountEntity(
    @SerializedName("count")
    private var count: Int
) : ApiModel(1030),
    NotificationCount {

    override fun getCount(): Int {
        return count
    }
}
