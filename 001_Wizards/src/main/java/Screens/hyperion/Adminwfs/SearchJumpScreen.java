package Screens.hyperion.Adminwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The hit SearchJump goes to (Ca), of the DO hits the search found.
 */
public class SearchJumpScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = addRowBox();
		addReadRow(box, "$<hits:3c>", "DO", 8);
		addWriteRow(box, "$<hit_number:3c>", "Ca", 8);
	}
}
