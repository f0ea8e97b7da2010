/*
 * Holds the constants the remote API layer is built from: endpoint paths in Methods, query, path
 * and header keys in Params, and top-level values such as timeouts, the app type and the bearer
 * format. ApiConfig and each nested class have a private no-argument constructor plus a public one
 * that takes a DefaultConstructorMarker and simply delegates, so none of them carries instance
 * state. The Retrofit interfaces in this package repeat these strings as literals in their
 * annotations. Editing a constant here therefore does not move an endpoint, and both places have
 * to change together.
 */
package com.galnomex.sos.data.source.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ApiConfig {
    /**
     * A plain long with no unit attached here; the extended value of 160 is eight times this 20.
     */
    public static final long TIMEOUT_SEC = 20L;
    public static final long TIMEOUT_SEC_EXTENDED = 160L;
    /**
     * This is a value ("app"), not a key. Params.APP_TYPE has the same name but holds the query
     * key "appType", so the two are easy to swap by mistake.
     */
    public static final String APP_TYPE = "app";
    /**
     * Created once when ApiConfig is initialised. Companion declares no members, so this instance
     * carries nothing beyond its identity.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * This is a format pattern, not a prefix to concatenate. String.format(BEARER_HEADER_PREFIX,
     * "abc") yields "Bearer abc", whereas appending a token would leave the literal %s in the
     * header.
     */
    public static final String BEARER_HEADER_PREFIX = "Bearer %s";

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Relative endpoint paths that Retrofit resolves against the client's base URL. Templated
     * paths such as cases/{caseId}/messages are not listed here; ContentWebservice spells them out
     * in its annotations.
     */
    public abstract static class Methods {
        public static final String ATTACHMENTS = "attachments";
        public static final String CASES_V2_DEACTIVATE = "cases/v2/deactivate";
        public static final String NOTIFICATIONS_UNREAD_COUNT = "notifications/unread/count";
        public static final String MANUALS_V2 = "manualsV2";
        public static final String SWB_LINK = "swb/link";
        public static final String SW_LINK = "sw/link";
        public static final String CASES_UNFINISHED_CASES_DATA = "cases/v2/UnfinishedCasesData";
        /**
         * PRODUCTSGROUPS ("productgroup") and PRODUCTS_GROUPS ("products/groups") are different
         * endpoints. ContentWebservice uses the first with a serial number to fetch one group and
         * the second with no arguments to fetch the list.
         */
        public static final String PRODUCTSGROUPS = "productgroup";
        public static final String OFFLINE = "offline";
        /**
         * Unlike the other paths this one starts with a slash, so Retrofit resolves it from the
         * host root and drops any path part of the base URL. With a base URL ending in /api/, the
         * request goes to /doc/redirect on the same host, not to /api/doc/redirect.
         */
        public static final String DECLARATION_OF_CONSENT = "/doc/redirect";
        public static final String CASES_CREATE_SUPPORT_CASE = "cases/support/v2/CreateSupportCase";
        public static final Companion Companion = new Companion(null);
        public static final String ATTACHMENTS_CASE_DETAIL = "attachments/cases";
        public static final String TROUBLESHOOT = "troubleshoot";
        public static final String CHECK_NEWS_OVERVIEW_EXISTS = "news/notification/checkifexists";
        public static final String CASES_V2 = "cases/v2";
        public static final String MANUALS = "manuals";
        public static final String ACCOUNT_BILLING = "account/billing";
        public static final String MANUALS_FILTERS = "manuals/filters";
        public static final String TROUBLESHOOT_SUGGESTIONS = "troubleshoot/suggestions";
        public static final String COUNTRIES = "countries";
        public static final String TROUBLESHOOT_CHECKANDSYNC = "troubleshoot/checkandsync";
        public static final String CASES_UNFINISHED_CASE = "cases/support/v2/UnfinishedCase";
        public static final String RECOVERY_KEY = "recoverykey";
        public static final String PRODUCTS = "products";
        public static final String NEWS_NOTIFICATION_REMOVE = "news/notification/remove";
        public static final String CASES = "cases";
        public static final String INVERTER_CODE = "inverter-codes";
        public static final String ACCOUNT_COMPANIES = "account/companies";
        public static final String TROUBLESHOOT_STEPS = "troubleshoot/steps";
        public static final String NEWS = "news/notification";
        public static final String ACCOUNT_APP = "account/app";
        public static final String CASES_TROUBLESHOOT = "cases/troubleshoot";
        public static final String NOTIFICATIONS_UNREAD = "notifications/unread";
        public static final String TROUBLESHOOT_SYNC = "troubleshoot/sync";
        public static final String TROUBLESHOOT_DOWNLOAD = "troubleshoot/download";
        public static final String ATTACHMENTS_MESSAGES = "attachments/messages";
        public static final String CASES_DELETE_UNFINISHED = "cases/support/deleteunfinished";
        public static final String NOTIFICATIONS = "notifications";
        public static final String ACCOUNT = "account";
        public static final String PRODUCTS_GROUPS = "products/groups";
        public static final String ACCOUNT_TOKEN = "account/token";
        public static final String CASES_SUPPORT_V2 = "cases/support/v2";

        public /* synthetic */ Methods(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Methods() {
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }
    }

    public abstract static class Params {
        public static final String ACCEPT_LANGUAGE = "Accept-Language";
        public static final String APP_TYPE = "appType";
        public static final String ATTACHMENTS_ID = "attachmentId";
        public static final String AUTHORIZATION = "Authorization";
        public static final String AUTH_CLAIMS = "Auth-Claims";
        public static final String CASE_ID = "caseId";
        public static final String COMPANY_ID = "companyId";
        public static final String CONTENT_LANGUAGE = "content-language";
        public static final String CONTENT_TYPE_FILTER = "contentTypeFilter";
        public static final String COUNTRY_FILTER = "countryFilter";
        public static final String DISPLAY_LANGUAGE = "DisplayLanguage";
        public static final String DOCUMENT_TYPE_FILTER = "documentTypeFilter";
        public static final String END_DATE = "endDate";
        public static final String FREE_TEXT_SEARCH = "freeTextSearch";
        public static final String HASHCODE = "hashCode";
        public static final String ITEM_ID = "itemId";
        /**
         * LANGUAGE ("lang") and LANGUAGE_CODE ("languageCode") are separate keys: the manuals
         * calls send lang, while checkAndSyncTroubleshoot sends languageCode.
         */
        public static final String LANGUAGE = "lang";
        public static final String LANGUAGE_CODE = "languageCode";
        public static final String LANGUAGE_FILTER = "languageFilter";
        public static final String MINE = "mine";
        public static final String NOTIFICATION_ID = "notificationId";
        public static final String OFFLINE_CREATED = "offlineCreated";
        public static final String OPEN = "open";
        public static final String PAGE = "page";
        public static final String PAGE_DATE = "pageDate";
        public static final String PASSWORD = "password";
        public static final String PRODUCT_GROUP_ID = "productGroupId";
        public static final String PRODUCT_GROUP_STRING = "productGroupString";
        public static final String REFRESH_TOKEN = "refreshToken";
        public static final String SEARCH = "search";
        /**
         * The lower-case "serialnumber" is used both as a query key (manuals, cases/troubleshoot)
         * and as a path placeholder (sw/link, swb/link, products, productgroup).
         */
        public static final String SERIALNUMBER = "serialnumber";
        public static final String SORT_BY = "sortBy";
        public static final String START_DATE = "startDate";
        public static final String STATE_CODE = "stateCode";
        public static final String STEP_INDEX = "stepIndex";
        public static final String TABLE_SORT_CRITERIA = "tableSortCriteria";
        public static final String TABLE_SORT_DIRECTION = "tableSortDirection";
        public static final String USERNAME = "username";
        public static final Companion Companion = new Companion(null);

        public /* synthetic */ Params(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Params() {
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }
    }

    public /* synthetic */ ApiConfig(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    private ApiConfig() {
    }
}
