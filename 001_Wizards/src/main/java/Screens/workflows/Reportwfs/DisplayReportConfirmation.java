package Screens.workflows.Reportwfs;

import com.velsanix.platform.screen.BasicScreen;

/**
 * The question asked before reports are removed or suspended.
 */
public class DisplayReportConfirmation extends BasicScreen {

	private String message;

	public DisplayReportConfirmation(String message) {
		this.message = message;
	}

	protected void drawScreen() {
		addLabelField(createLabelField(message));
	}
}
