/*
 * Groups the result types and the Builder used by the response callbacks to turn Retrofit
 * responses into items. A Builder is filled through fromListResponse, fromDetailResponse or
 * setError, then turned into a view by toListResult or toSingleResult. The views read the
 * builder's fields each time they are called instead of copying them. The empty nested interfaces
 * declare no members.
 */
package com.melvitra.support.webservices.v2.data;

import com.melvitra.support.webservices.ApiDetailResponse;
import com.melvitra.support.webservices.ApiListResponse;
import com.melvitra.support.webservices.ApiModel;
import com.melvitra.support.webservices.v2.domain.Item;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

class Result {

    public Result() {}

    public interface Specification {}

    public interface OnSingleResult<T> {}

    public interface OnListResult<T> {}

    public interface RepositoryResult {}

    public interface SingleResult<T> extends RepositoryResult {
        T getItem();
    }

    public interface ListResult<T> extends RepositoryResult {
        List<T> getItems();
    }

    @interface QueryErrorCode {}

    /**
     * Mutable, single-use holder. errorCode defaults to 200 and failed to false until setError
     * runs.
     */
    public static class Builder<T extends Item, R extends ApiModel> {

        public boolean failed = false;

        @QueryErrorCode
        public int errorCode = 200;

        public String errorMessage = "No error message.";
        public int total;
        public T item;

        /**
         * Final and never null, so an error result returns this empty list.
         */
        public final List<T> items = new ArrayList<>();

        /**
         * Clears first, so repeated calls replace the items rather than append. The cast is
         * unchecked: elements are not converted, and a mismatched element type shows up only where
         * a caller reads it as T.
         */
        public Builder<T, R> setItems(List<R> data, int total) {
            items.clear();
            items.addAll((List<T>)data);
            this.total = total;
            return this;
        }

        /**
         * Leaves item and items untouched, so error results expose null or an empty list.
         */
        public Builder<T, R> setError(int code, String errorMessage) {
            this.failed = true;
            this.errorCode = code;
            this.errorMessage = errorMessage;
            return this;
        }

        /**
         * getItems returns the builder's own list, so later changes to the builder show through.
         */
        public ListResult<T> toListResult() {
            return new ListResult<T>() {

                @Override
                public List<T> getItems() {
                    return Builder.this.items;
                }

                @Override
                public String toString() {
                    // Only failed appears in the text; errorCode and errorMessage do not.
                    return "ListResult " + failed;
                }
            };
        }

        public SingleResult<T> toSingleResult() {
            return new SingleResult<T>() {

                @Override
                public T getItem() {
                    return Builder.this.item;
                }
                @Override
                public String toString() {
                    return "SingleResult " + failed;
                }
            };
        }

        /**
         * A null response gives setError(0, ""). A response without a body uses its HTTP code and
         * raw error text, for example 503 with the error body string. Otherwise the list and
         * overall size are copied.
         */
        public Builder<T, R> fromListResponse(Response<ApiListResponse<R>> response) {
            if (response == null) {
                return setError(0, "");
            }
            if (response.body() == null) {
                return setError(response.code(), errorText(response));
            }
            return setItems(response.body().getList(), response.body().getOverallSize());
        }

        /**
         * Follows the same three cases as fromListResponse, but stores the body's single detail
         * object.
         */
        public Builder<T, R> fromDetailResponse(Response<ApiDetailResponse<R>> response) {
            if (response == null) {
                return setError(0, "");
            }
            if (response.body() == null) {
                return setError(response.code(), errorText(response));
            }
            return setItem(response.body().getDetail());
        }

        /**
         * Unchecked cast from R to T; the object itself is stored as it is.
         */
        public Builder<T, R> setItem(R item) {
            this.item = (T)item;

            return this;
        }

        /**
         * Returns the raw error body text, or empty when there is no error body or reading it
         * fails.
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
    }
}
