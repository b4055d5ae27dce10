package Screens.hyperion.Adminwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;

/**
 * What Delete removes: the org unit with its children and files (dal Y), or its images, all (Pb Y)
 * or those selected (Pb N) as a list like "1-3, 7" (Cg).
 */
public class DeleteScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = addRowBox();
		addCheckRow(box, "$<delete_node_children_files:u>", "dal");
		RadioButtonUnit images = createRadioButtonInGroupBox(box,
			"$<all_images:u>;Y|$<selected_images:u>;N", "Y", false);
		setDatacodeRadioButton(images, "Pb");
		setAnchorRadioButton(images, LEFT);
		addRadioButton(images);
		newlineToGroupBox(box);
		addWriteRow(box, "$<image_selection:3c>", "Cg", 30);
	}
}
