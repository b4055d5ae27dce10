package Screens.hyperion.Adminwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * Which images of the org unit (Pl, with Cd images) RepaginateImage moves (Cg) and the image they
 * go before (Cf).
 */
public class RepaginateScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, 3);
		setAnchorGroupBox(box, 17);
		addGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<images:3c>", 17, null, "Cd", createReadField(5));
		newlineToGroupBox(box);
		addWriteRow(box, "$<move_images:3c>", "Cg", 30);
		addWriteRow(box, "$<destination_image:3c>", "Cf", 5);
	}
}
