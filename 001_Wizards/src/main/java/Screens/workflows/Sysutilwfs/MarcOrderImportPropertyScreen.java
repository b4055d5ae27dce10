package Screens.workflows.Sysutilwfs;

import Screens.shared.PropertyScreen;

/**
 * The MARC order import property: the catalog format (JT).
 */
public class MarcOrderImportPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new MarcImportPropertyScreen.FormatBlock(new String[][] {
			{"$<catalog_format:3u>", "JT", "CATALOG"}}));
	}
}
