package Screens.workflows.Z3950wfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * A screen of one labelled entry field.
 */
public abstract class EntryRowScreen extends RowScreen {

	private String label;
	private String code;
	private int length;

	protected EntryRowScreen(String label, String code, int length) {
		this.label = label;
		this.code = code;
		this.length = length;
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, label, code, length);
	}
}
