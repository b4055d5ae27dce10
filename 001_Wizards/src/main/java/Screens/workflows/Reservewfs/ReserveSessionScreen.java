package Screens.workflows.Reservewfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The reserve session property screen: the station's reserve desk (wa), the desk of the jobs
 * over all desks (wb) and whether the settings are reviewed first (wc), the codes
 * ReserveSessionState fills and reads back.
 */
public class ReserveSessionScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit session_box = createGroupBox(" $<session_settings> ", 3);
		setAnchorGroupBox(session_box, 17);
		addGroupBox(session_box);
		addLabeledComponentToGroupBox(session_box, "$<RESERVE_DESK_DESC:3u>", 17, null, "wa",
			new VerifyFieldUnit(stack, "*RSRV", 16));
		newlineToGroupBox(session_box);
		addLabeledComponentToGroupBox(session_box, "$<all_reserve_desks:3u>", 17, null, "wb",
			new VerifyFieldUnit(stack, "*RSRV", 16));
		newlineToGroupBox(session_box);
		addCheckRow(session_box, "$<review_session_settings>", "wc");
	}
}
