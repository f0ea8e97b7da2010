/*
 * List entry carrying only a title; the constructor fixes its view type to SECTION_HEADER.
 */
package manuals;

public class SectionHeaderItem implements ManualItem {

	private int type;
	private String title;

	@Override
	public int getViewType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public SectionHeaderItem(String title) {
		this.title = title;
		this.type = AdapterItemTypes.SECTION_HEADER;
	}
}
