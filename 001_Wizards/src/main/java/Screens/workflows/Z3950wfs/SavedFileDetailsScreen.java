package Screens.workflows.Z3950wfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;

/**
 * The details a saved file is read with when its .frm companion lacks them: the character set
 * ("S3") and the server's site id whose tag names are shown ("mb").
 */
public class SavedFileDetailsScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<character_set:3u>", LEFT, null, "S3",
			new RadioButtonUnit("MARC8;MARC8|ANSI;ANSI|CCCII;CCCII|UNICODE;UNICODE|BIG5;BIG5|GBK;GBK",
				"MARC8", false));
		newlineToGroupBox(box);
		addWriteRow(box, "$<site:3u>", "mb", 20);
	}
}
