package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * A browse screen with a single table and backward/forward buttons.
 * 
 */
public class SingleBrowseScreen extends BrowseScreen
{

	/**
	 * Creates a SingleBrowseScreen.
	 * 
	 * @param owner the owner of this screen
	 * @param header the header of the table
	 * @param columnCodes the column codes
	 * @param datacodes the datacodes
	 * @param selectMessage the selection message
	 */
	public SingleBrowseScreen(Object owner, String header, String[] columnCodes, String[] datacodes,
			String selectMessage) {
		super(owner, header, columnCodes, datacodes, selectMessage);
	}

	// FRAMEWORK OVERRIDES BEGIN HERE

	protected void drawScreen() {
		drawHeader();
		drawLine(false);
		newline();
		drawSelectFromTable();
		newline();
		drawButtons();
	}

	protected void drawButtons() {
		GroupBoxUnit groupPanel = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(groupPanel, CENTER);
		addGroupBox(groupPanel);
		// Backward is added before forward, so it comes first in the anchored group box.
		drawBackwardButton(groupPanel);
		drawForwardButton(groupPanel);
	}

	/**
	 * This screen hands no data back to its caller.
	 */
	protected Object getGadgetReturnData() {
		return null;
	}

}
