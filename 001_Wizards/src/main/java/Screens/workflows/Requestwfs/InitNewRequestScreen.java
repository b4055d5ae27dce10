package Screens.workflows.Requestwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * Asks the ID of the new request (KH) that InitNewRequestState requires.
 */
public class InitNewRequestScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = addRowBox();
		addWriteRow(box, "$<new_request_ID:3u>", "KH", 20);
	}
}
