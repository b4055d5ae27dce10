package Screens.hyperion.Adminwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The hit SearchJump goes to (Ca), of the DO hits the search found.
 */
public class SearchJumpScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, 3);
		setAnchorGroupBox(box, 17);
		addGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<hits:3c>", 17, null, "DO", createReadField(8));
		newlineToGroupBox(box);
		addWriteRow(box, "$<hit_number:3c>", "Ca", 8);
	}
}
