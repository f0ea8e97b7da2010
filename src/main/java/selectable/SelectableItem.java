/*
 * Sets the rules for list entries that report an adapter view type and a selection state, which
 * the adapter can read and change. AdapterItemTypes lists the allowed type values, for now only
 * ITEM (0).
 */
package selectable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SelectableItem {


    int adapterType();

    boolean isSelected();
    void setSelected(boolean isSelected);

    @IntDef({
            AdapterItemTypes.ITEM
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface AdapterItemTypes{
        int ITEM = 0;
    }
}
