/*
 * A manual as one list row; its adapter view type is always DATA, set in the constructor.
 */
package manuals;

import model.Manual;

public class DocumentItem implements ManualItem {

	private int type;
	private Manual data;

	public Manual getManual() {
		return data;
	}

	@Override
	public int getViewType() {
		return type;
	}

	public DocumentItem(Manual data) {
		this.data = data;
		this.type = AdapterItemTypes.DATA;
	}
}
