package Screens.workflows.Reportwfs;

import com.velsanix.platform.screen.BasicScreen;

/**
 * The screen of a report tool that has no options screen: its code, nothing to set.
 */
public class EmptyTool extends BasicScreen {

	private String tool;

	public EmptyTool(String tool) {
		this.tool = tool;
	}

	protected void drawScreen() {
		addLabelField(createLabelField(tool == null ? "" : tool));
	}
}
