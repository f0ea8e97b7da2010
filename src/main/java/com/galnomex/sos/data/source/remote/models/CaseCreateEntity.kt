/*
 * Describes the JSON request body for creating a case. Gson maps each camelCase key to its
 * lowercase property. Only the failure description is non-null. Every other field, including the
 * attachment list, may be null.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * Passes 1020 to ApiModel. The constructor takes no other arguments, so every instance gets the
 * same value.
 */
class CaseCreateEntity(
    @SerializedName("caseNumber") var casenumber: String?,
    @SerializedName("faultClassification") var faultclassification: String?,
    @SerializedName("failureDescription") var failuredescription: String,
    @SerializedName("installedByOwnCompany") var installedbyowncompany: Boolean?,
    @SerializedName("systemName") var systemname: String?,
    @SerializedName("dataloggerId") var dataloggerid: String?,
    @SerializedName("stateCode1") var statecode1: String?,
    @SerializedName("stateCode2") var statecode2: String?,
    @SerializedName("stateCode3") var statecode3: String?,
    @SerializedName("attachments") var attachments: List<AttachmentEntity>?
) : ApiModel(1020)
