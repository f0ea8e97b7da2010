/*
 * Defines repository result types: listener interfaces for list and single results, a
 * Specification with a reload flag, and RepositoryResult views. Builder collects its state from
 * Retrofit list or detail responses, or from direct with, withError and fromCache calls.
 * listResult() and singleResult() then return views that read the builder's fields each time they
 * are called, so later builder calls change results that were already handed out. A result counts
 * as successful only when errorCode equals ERROR_NO_ERROR (200).
 */
package com.galnomex.sos.data.source.remote.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import api.ApiItem;
import api.ApiModel;
import retrofit2.Response;

class Result {

    /**
     * These codes share the int space of errorCode with HTTP statuses: 200 matches HTTP OK, and
     * the negative values never clash with HTTP codes.
     */
    @interface QueryErrorCode {

        // no error occurred
        int ERROR_NO_ERROR = 200;

        // no internet connection
        int ERROR_NO_CONNECTION = -1;

        // no response from server
        int ERROR_NO_RESPONSE = -2;

    }

    interface OnListResult<T> {
        void onResult(
            ListResult<T> result
        );
    }

    interface OnSingleResult<T> {
        void onResult(
            SingleResult<T> result
        );
    }

    interface Specification {

        // indicates whether content should be reloaded from server (if applicable)
        boolean forceReload();

    }

    interface RepositoryResult {

        // returns true if no error occurred
        boolean success();

        // returns true if result was fetched from local cache
        boolean fromCache();

        // one of Result.QueryErrorCode or an http status code
        int errorCode();

        // error message if errorCode != ERROR_NO_ERROR
        String errorMessage();

    }

    interface ListResult<T> extends RepositoryResult {

        List<T> result();
    }

    interface SingleResult<T> extends RepositoryResult {
        T result();
    }

    /**
     * Values of type R are stored as T through unchecked casts, so callers must pass R objects
     * that really are T, or a ClassCastException appears only when a result is read.
     */
    static class Builder<T extends ApiItem, R extends ApiModel> {

        private boolean fromCache = false;
        /**
         * A fresh builder reports success until withError sets another code.
         */
        private int errorCode = QueryErrorCode.ERROR_NO_ERROR;
        private String errorMessage = "No error message.";
        private T item;
        /**
         * A single list is reused: each with(...) clears and refills it rather than replacing it.
         */
        private final List<T> list;
        private int size;

        public Builder() {
            this.list = new ArrayList<>();
        }

        public ListResult<T> listResult() {
            return new ListResult<T>() {
                @Override
                public List<T> result() {
                    // Returns the builder's own list, not a copy.
                    return Builder.this.list;
                }

                @Override
                public boolean success() {
                    return Builder.this.errorCode == QueryErrorCode.ERROR_NO_ERROR;
                }

                @Override
                public boolean fromCache() {
                    return Builder.this.fromCache;
                }

                @Override
                public int errorCode() {
                    return Builder.this.errorCode;
                }

                @Override
                public String errorMessage() {
                    return Builder.this.errorMessage;
                }

                @Override
                public String toString() {
                    // Reports only the cache flag, not the error state or the contents.
                    return "ListResult " + Builder.this.fromCache;
                }
            };
        }

        public SingleResult<T> singleResult() {
            return new SingleResult<T>(){
                @Override
                public T result() {
                    return Builder.this.item;
                }

                @Override
                public boolean success() {
                    return Builder.this.errorCode == QueryErrorCode.ERROR_NO_ERROR;
                }

                @Override
                public boolean fromCache() {
                    return Builder.this.fromCache;
                }

                @Override
                public int errorCode() {
                    return Builder.this.errorCode;
                }

                @Override
                public String errorMessage() {
                    return Builder.this.errorMessage;
                }

                @Override
                public String toString() {
                    return "SingleResult " + Builder.this.fromCache;
                }
            };
        }

        /**
         * Null response gives LOCAL_ERROR (0) with an empty message; a null body, as for an HTTP
         * 404, gives errorCode 404 and the error body text; otherwise the list and size are
         * stored. Storing data does not reset an error set earlier.
         */
        public Builder<T, R> withList(Response<ApiListResponse<R>> response) {
            if (response == null) {
                return withError(ResponseCode.LOCAL_ERROR, "");
            }else if (response.body() == null) {
                return withError(
                        response.code(),
                        errorText(response)
                );
            }else {
                return with(response.body().list(), response.body().size());
            }
        }

        /**
         * Same three cases as withList, but stores the single detail item.
         */
        public Builder<T, R> withDetail(Response<ApiDetailResponse<R>> response) {
            if (response == null) {
                return withError(ResponseCode.LOCAL_ERROR, "");
            }else if (response.body() == null) {
                return withError(
                        response.code(),
                        errorText(response)
                );
            }else {
                return with(response.body().detail());
            }
        }

        /**
         * ResponseBody.string() consumes the error body, so it can be read only once; an
         * IOException yields "".
         */
        private static String errorText(Response<?> response) {
            if (response.errorBody() == null) {
                return "";
            }
            try {
                return response.errorBody().string();
            } catch (IOException e) {
                return "";
            }
        }

        public Builder<T, R> with(List<R> r, int size) {
            this.list.clear();
            this.list.addAll((Collection<? extends T>) r);
            // Stored exactly as the server sent it, without checking it against the list length.
            this.size = size;
            return this;
        }

        /**
         * Replaces the list but leaves any earlier size unchanged.
         */
        public Builder<T, R> with(Collection<R> r) {
            list.clear();
            list.addAll((Collection<T>) r);
            return this;
        }

        public Builder<T, R> with(R e) {
            this.item = (T) e;
            return this;
        }

        /**
         * Any code other than 200 makes success() false on every view; passing 200 keeps success
         * true.
         */
        public Builder<T, R> withError(int code, String message) {
            this.errorCode = code;
            this.errorMessage = message;
            return this;
        }

        public Builder<T, R> fromCache() {
            // One-way: no call here clears the flag again.
            this.fromCache = true;
            return this;
        }
    }
}
