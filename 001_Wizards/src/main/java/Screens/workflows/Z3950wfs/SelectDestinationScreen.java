package Screens.workflows.Z3950wfs;

import Screens.shared.RowBlock;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The destinations to connect to (SelectDestinationState): the list of the SS reply ("L77"), each
 * marked to connect (wa, Y or N), with the Select All (1) and Unselect All (2) buttons.
 */
public class SelectDestinationScreen extends CompositeScreen {

	protected void drawScreen() {
		addCenterBlock(new RowBlock(false) {
			protected void drawRows() {
				group("$<connect_to_databases>");
				button(1, "$<select_all>");
				button(2, "$<unselect_all>");
				newlineToGroupBox(box);
				table("L77", "wa", new String[] {"Mf"}, new String[] {"$<database:u>"}, -1);
			}
		}, true);
	}
}
