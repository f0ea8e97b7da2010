/*
 * Turns a JSON element into a concrete ApiModel subtype chosen by an integer view id, with Gson
 * doing the actual binding. getApiItem holds all the logic: each listed id maps to one entity
 * class, and every id without its own case label falls back to plain ApiModel. parseUnknownObject
 * adds nothing and passes straight through to GenericApiModelDeserializer2. The caller supplies
 * the Gson instance, so its settings, such as registered type adapters, apply in every branch.
 */
package com.galnomex.sos.data.source.remote;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import api.ApiModel;
import api.GenericApiModelDeserializer2;

import app.caseentity.AddressEntity;
import app.caseentity.AuthToken;
import app.caseentity.BillingEntity;
import app.caseentity.CaseDetailEntity;
import app.caseentity.CaseEntity;
import app.caseentity.CompanyEntity;
import app.caseentity.ComponentEntity;
import app.caseentity.CountryEntity;
import app.caseentity.DatePagingEntity;
import app.caseentity.DeliveryEntity;
import app.caseentity.DocumentEntity;
import app.caseentity.ManualDetail;
import app.caseentity.ManualsEntity;
import app.caseentity.ManualsFiltersEntity;
import app.caseentity.MessageEntity;
import app.caseentity.NamedCodeEntity;
import app.caseentity.NotificationEntity;
import app.caseentity.ProductEntity;
import app.caseentity.ProductGroupEntity;
import app.caseentity.RecoveryKeyRequest;
import app.caseentity.SparePartEntity;
import app.caseentity.SwLinkEntity;
import app.caseentity.SwbLinkEntity;
import app.caseentity.TroubleshootEntity;
import app.caseentity.TroubleshootStepEntity;
import app.caseentity.TroubleshootSyncEntity;
import app.caseentity.UserAuthEntity;
import app.caseentity.WarrantyEntity;

public final class ApiModelDeserializer extends GenericApiModelDeserializer2<ApiModel> {
    @Override
    public ApiModel parseUnknownObject(JsonElement json, Gson gson) {
        // Pure delegation to the base class; this override changes no behaviour.
        return super.parseUnknownObject(json, gson);
    }

    /**
     * Each branch assigns the Gson result to ApiModel, so every class named here must be a subtype
     * of ApiModel or the code will not compile. For a null or JSON-null element, Gson returns null
     * and that null is returned unchanged.
     */
    @Override
    public ApiModel getApiItem(JsonElement json, Gson gson, int viewId) {
        // viewId selects the concrete model type for the JSON element
        switch (viewId) {
            // The id 100 sits apart from the 1001 to 1040 block. It yields AuthToken, the same
            // type AuthWebservice returns inside its token responses.
            case 100:
                ApiModel fromJson = gson.fromJson(json, AuthToken.class);
                return fromJson;
            case 1001:
                ApiModel fromJson2 = gson.fromJson(json, ProductGroupEntity.class);
                return fromJson2;
            case 1002:
                ApiModel fromJson3 = gson.fromJson(json, ProductEntity.class);
                return fromJson3;
            case 1003:
                ApiModel fromJson4 = gson.fromJson(json, SparePartEntity.class);
                return fromJson4;
            case 1004:
                ApiModel fromJson5 = gson.fromJson(json, TroubleshootEntity.class);
                return fromJson5;
            case 1005:
                ApiModel fromJson6 = gson.fromJson(json, TroubleshootStepEntity.class);
                return fromJson6;
            case 1009:
                ApiModel fromJson7 = gson.fromJson(json, CaseDetailEntity.class);
                return fromJson7;
            case 1010:
                ApiModel fromJson8 = gson.fromJson(json, CaseEntity.class);
                return fromJson8;
            case 1012:
                ApiModel fromJson9 = gson.fromJson(json, DeliveryEntity.class);
                return fromJson9;
            case 1014:
                ApiModel fromJson10 = gson.fromJson(json, MessageEntity.class);
                return fromJson10;
            case 1015:
                ApiModel fromJson11 = gson.fromJson(json, ComponentEntity.class);
                return fromJson11;
            case 1016:
                // Only the raw DatePagingEntity class reaches Gson here, so no type argument is
                // known. ContentWebservice, by contrast, declares DatePagingEntity<CaseSummary>
                // and DatePagingEntity<CaseMessage>.
                ApiModel fromJson12 = gson.fromJson(json, DatePagingEntity.class);
                return fromJson12;
            case 1017:
                ApiModel fromJson13 = gson.fromJson(json, AddressEntity.class);
                return fromJson13;
            case 1018:
                ApiModel fromJson14 = gson.fromJson(json, CountryEntity.class);
                return fromJson14;
            case 1019:
                ApiModel fromJson15 = gson.fromJson(json, WarrantyEntity.class);
                return fromJson15;
            case 1021:
                ApiModel fromJson16 = gson.fromJson(json, NotificationEntity.class);
                return fromJson16;
            case 1022:
                ApiModel fromJson17 = gson.fromJson(json, ManualDetail.class);
                return fromJson17;
            case 1023:
                ApiModel fromJson18 = gson.fromJson(json, CompanyEntity.class);
                return fromJson18;
            case 1024:
                ApiModel fromJson19 = gson.fromJson(json, UserAuthEntity.class);
                return fromJson19;
            case 1025:
                ApiModel fromJson20 = gson.fromJson(json, DocumentEntity.class);
                return fromJson20;
            case 1026:
                ApiModel fromJson21 = gson.fromJson(json, ManualsEntity.class);
                return fromJson21;
            case 1028:
                ApiModel fromJson22 = gson.fromJson(json, BillingEntity.class);
                return fromJson22;
            case 1029:
                ApiModel fromJson23 = gson.fromJson(json, NamedCodeEntity.class);
                return fromJson23;
            // Ids 1030 to 1034 and 1036 are listed only so they land on the default. Ids with no
            // label at all, such as 1027 or 1011, end up there too and become a plain ApiModel. To
            // give one of these ids its own type, move its label out of this group.
            case 1030:
            case 1031:
            case 1032:
            case 1033:
            case 1034:
            case 1036:
            default:
                ApiModel fromJson24 = gson.fromJson(json, ApiModel.class);
                return fromJson24;
            // Placing default above these labels does not affect matching. Java selects an exact
            // label first, so 1035 to 1040 still reach their own classes and only unmatched ids
            // run the default branch.
            case 1035:
                ApiModel fromJson25 = gson.fromJson(json, TroubleshootSyncEntity.class);
                return fromJson25;
            case 1037:
                ApiModel fromJson26 = gson.fromJson(json, ManualsFiltersEntity.class);
                return fromJson26;
            case 1038:
                ApiModel fromJson27 = gson.fromJson(json, SwbLinkEntity.class);
                return fromJson27;
            case 1039:
                ApiModel fromJson28 = gson.fromJson(json, SwLinkEntity.class);
                return fromJson28;
            case 1040:
                ApiModel fromJson29 = gson.fromJson(json, RecoveryKeyRequest.class);
                return fromJson29;
        }
    }
}
