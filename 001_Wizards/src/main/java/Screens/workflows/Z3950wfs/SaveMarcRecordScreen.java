package Screens.workflows.Z3950wfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The file, in the Z3950/Save folder, a record is saved to ("Wf"), raw or as text.
 */
public class SaveMarcRecordScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, 3);
		setAnchorGroupBox(box, 17);
		addGroupBox(box);
		addWriteRow(box, "$<file_name:3u>", "Wf", 60);
	}
}
