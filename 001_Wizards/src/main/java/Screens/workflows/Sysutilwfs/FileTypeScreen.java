package Screens.workflows.Sysutilwfs;

import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The dialog asking how a MARC import file is viewed: as MARC records, formatted on the server
 * first, or as a flat file (q1: MARC or FLAT).
 */
public class FileTypeScreen extends BasicScreen {

	protected void drawScreen() {
		RadioButtonUnit file_type = createRadioButton("$<marc:u>;MARC|$<flat:u>;FLAT", "MARC", false);
		setDatacodeRadioButton(file_type, "q1");
		addRadioButton(file_type);
	}
}
