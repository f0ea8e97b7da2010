package manuals;

/**
 * Header row holding the text of the applied filter; its adapter type is always FILTER_HEADER,
 * fixed in the constructor.
 */
public class FilterHeaderItem implements ManualItem {

	private int type;
	private String text;

	@Override
	public int getViewType() {
		return type;
	}

	public String getText() {
		return text;
	}

	/**
	 * The setter lets an existing header show a new filter without rebuilding it.
	 */
	public void setText(String text) {
		this.text = text;
	}

	public FilterHeaderItem() {
		this.type = AdapterItemTypes.FILTER_HEADER;
	}
}
