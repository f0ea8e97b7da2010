/*
 * Contract for filter list rows: an adapter view type plus a mutable selected flag.
 */
package filtering;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface FilterItem {

	@Retention(RetentionPolicy.SOURCE)
	@interface AdapterItemTypes {
		int ITEM = 0;
	}

	int adapterType();

	boolean isSelected();

	void setSelected(boolean isSelected);
}
