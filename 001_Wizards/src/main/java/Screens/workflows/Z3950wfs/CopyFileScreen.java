package Screens.workflows.Z3950wfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;

/**
 * Copy of a saved file: the file picked ("WN") and the name of its copy in the same folder ("Wf").
 */
public class CopyFileScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<source:3u>", LEFT, null, "WN", new ReadFieldUnit(40));
		newlineToGroupBox(box);
		addWriteRow(box, "$<destination:3u>", "Wf", 40);
	}
}
