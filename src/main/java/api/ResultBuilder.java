/*
 * Collects either one model or a list of models from a Retrofit response and hands them out
 * through SingleProvider and ItemsSupplier views. Models of type R are cast unchecked to the item
 * type T, so each model class must also implement T.
 */
package api;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ResultBuilder<T extends ApiItem, R extends ApiModel> {
    private boolean success = false;
    private int statusCode = 200;
    private String errorMessage = "No error message.";
    /**
     * One list instance lives as long as the builder; withItems refills it in place.
     */
    private final List<T> items = new ArrayList<>();
    private T item;

    private int overallSize;

    /**
     * The supplier returns the builder's own list, not a copy, so a later withItems call changes
     * what an earlier supplier yields.
     */
    public ItemsSupplier<T> toListResult() {
        return new ItemsSupplier<T>() {
            @Override
            public List<T> get() {
                return items;
            }

            @Override
            public String toString() {
                return "ListResult " + success;
            }
        };
    }

    public SingleProvider<T> toSingleResult() {
        return new SingleProvider<T>() {
            @Override
            public T get() {
                return item;
            }

            @Override
            public String toString() {
                return "SingleResult " + success;
            }
        };
    }

    /**
     * The list is cleared before adding, so calling this twice keeps only the second list; the raw
     * cast skips any element type check.
     */
    public ResultBuilder<T, R> withItems(List<R> items, int overallSize) {
        this.items.clear();
        this.items.addAll((List) items);
        this.overallSize = overallSize;

        return this;
    }

    public ResultBuilder<T, R> withItem(R item) {
        this.item = (T) item;
        return this;
    }

    /**
     * A null response gives status 0. A null body() keeps the status from code() and uses the string
     * form of errorBody() as the message.
     */
    public ResultBuilder<T, R> withDetailResponse(Response<ApiDetailResponse2<R>> response) {
        if (response == null) {
            return withStatus(0, "");
        } else if (response.body() == null) {
            return withStatus(response.code(), response.errorBody() != null ? response.errorBody().toString() : "");
        } else {
            return withItem(response.body().getDetail());
        }
    }

    public ResultBuilder<T, R> withStatus(int statusCode, String errorMessage) {
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;

        return this;
    }

    /**
     * Mirrors withDetailResponse for lists: a null response gives status 0, and a null body keeps
     * code() and the error body's string form. Otherwise the envelope's items and overall size are
     * stored.
     */
    public ResultBuilder<T, R> withListResponse(Response<ApiListResponse2<R>> response) {
        if (response == null) {
            return withStatus(0, "");
        } else if (response.body() == null) {
            return withStatus(response.code(), response.errorBody() != null ? response.errorBody().toString() : "");
        } else {
            return withItems(response.body().getItems(), response.body().getOverallSize());
        }
    }
}
