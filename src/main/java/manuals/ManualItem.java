package manuals;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ManualItem {

	/**
	 * Source-only annotation; every implementing class returns one of these from getViewType().
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface AdapterItemTypes {
		int FILTER_HEADER = 0;
		int SECTION_HEADER = 1;
		int DATA = 2;
	}

	int getViewType();

}
