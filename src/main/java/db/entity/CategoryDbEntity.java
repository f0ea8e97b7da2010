/*
 * Holds one category row: a required id, an optional parent id, a title, a display order kept as
 * text and an Integer troubleshooting value, exposed to the api layer as an ApiItem. Equality and
 * hashing use all five fields, so two instances with the same values are interchangeable as map
 * keys or set members.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

import api.ApiItem;

public final class CategoryDbEntity implements ApiItem {

    public String categoryId;

    public String parentCategoryId;

    public String title;

    public String displayOrder;

    public Integer troubleshooting;

    public CategoryDbEntity(String categoryId,
                            String parentCategoryId,
                            String title,
                            String displayOrder,
                            Integer troubleshooting) {
        // Only categoryId is checked, and a null here throws at once, which is why hashCode can
        // call categoryId.hashCode() without a null guard; the other four fields may be null.
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        this.categoryId = categoryId;
        this.parentCategoryId = parentCategoryId;
        this.title = title;
        this.displayOrder = displayOrder;
        this.troubleshooting = troubleshooting;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final String getParentCategoryId() {
        return parentCategoryId;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDisplayOrder() {
        return displayOrder;
    }

    public final Integer getTroubleshooting() {
        return troubleshooting;
    }

    public String toString() {
        return "CategoryDbEntity(categoryId=" + categoryId + ", parentCategoryId=" + parentCategoryId + ", title=" + title + ", displayOrder=" + displayOrder + ", troubleshooting=" + troubleshooting + ")";
    }

    public int hashCode() {
        // Standard 31-multiplier hash, with null fields counted as 0; for categoryId "a" and every
        // other field null it runs 97, 3007, 93217, 2889727, 89581537.
        int result = categoryId.hashCode();
        result = 31 * result + (parentCategoryId == null ? 0 : parentCategoryId.hashCode());
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (displayOrder == null ? 0 : displayOrder.hashCode());
        result = 31 * result + (troubleshooting == null ? 0 : troubleshooting.hashCode());
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CategoryDbEntity)) {
            return false;
        } else {
            final CategoryDbEntity that = (CategoryDbEntity)other;
            // Intrinsics.areEqual is a null-safe equals, so two null titles count as equal; fields
            // are compared in the same order hashCode folds them.
            if (!Intrinsics.areEqual(categoryId, that.categoryId)) {
                return false;
            } else if (!Intrinsics.areEqual(parentCategoryId, that.parentCategoryId)) {
                return false;
            } else if (!Intrinsics.areEqual(title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(displayOrder, that.displayOrder)) {
                return false;
            } else if (!Intrinsics.areEqual(troubleshooting, that.troubleshooting)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
