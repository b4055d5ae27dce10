package Screens.hyperion.Adminwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * Which images of the org unit (Pl, with Cd images) RepaginateImage moves (Cg) and the image they
 * go before (Cf).
 */
public class RepaginateScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = addRowBox();
		addReadRow(box, "$<images:3c>", "Cd", 5);
		addWriteRow(box, "$<move_images:3c>", "Cg", 30);
		addWriteRow(box, "$<destination_image:3c>", "Cf", 5);
	}
}
