/*
 * The contract for adapter entries that report a view type and carry a selection flag.
 */
package listitem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SelectableItem {

    @Retention(RetentionPolicy.SOURCE)
    @interface AdapterItemTypes {
        int ITEM = 0;
    }

    int adapterType();

    boolean isSelected();

    void setSelected(boolean selected);
}
