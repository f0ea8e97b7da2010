/*
 * List entries that report an adapter view type and keep a selected flag callers can set.
 */
package filter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SelectableItem {

    @Retention(RetentionPolicy.SOURCE)
    @interface AdapterItemTypes {
        int ITEM = 0;
    }

    int adapterType();

    boolean isSelected();

    void setSelected(boolean isSelected);
}
