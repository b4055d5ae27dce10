package Screens.hyperion.Adminwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.subroutine.Clib;

/**
 * The file ImportImage imports: a file on this PC (Wfp) or on the file server (Wfs), as the
 * helper chose (imp), the image position it takes (Cf, of the Cd images the org unit has) and
 * whether the original is deleted after the import (Co).
 */
public class ImportImageScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = addRowBox();
		addLabeledComponentToGroupBox(box, "$<file_name:3c>", LEFT, null,
			Clib.strEqual(getSimpleData("imp"), "pc") ? "Wfp" : "Wfs", new WriteFieldUnit(30, 256));
		newlineToGroupBox(box);
		addReadRow(box, "$<images:3c>", "Cd", 5);
		addWriteRow(box, "$<image_position:3c>", "Cf", 5);
		addCheckRow(box, "$<delete_original:u>", "Co");
	}
}
