package Screens.workflows.Z3950wfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The hit number to jump to ("Ca").
 */
public class JumpToHitScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, 3);
		setAnchorGroupBox(box, 17);
		addGroupBox(box);
		addWriteRow(box, "$<hit_number:3u>", "Ca", 6);
	}
}
