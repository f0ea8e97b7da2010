/*
 * Selectable filter row holding one string, used both as the shown title and as the returned
 * value; its adapter type is always ITEM, and selection starts false unless the constructor sets
 * it.
 */
package filtering;

public class FilterOption implements FilterItem {

	private int adapterType = AdapterItemTypes.ITEM;
	private String title;
	private boolean isSelected = false;

	public FilterOption(String data) {
		this.title = data;
	}

	public FilterOption(String data, boolean isSelected) {
		this.isSelected = isSelected;
		this.title = data;
	}

	@Override
	public int adapterType() {
		return adapterType;
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Returns the row's title, the value the row stands for.
	 */
	public String getValue() {
		return title;
	}

	public String getTitle() {
		return title;
	}
}
