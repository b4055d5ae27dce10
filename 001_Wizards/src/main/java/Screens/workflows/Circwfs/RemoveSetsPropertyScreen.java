package Screens.workflows.Circwfs;

/**
 * The properties of RemoveSetsProperty.
 */
public class RemoveSetsPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 3) {
			rows.helper("$<sets_lookupitem_h>", "wa", 1);
			rows.helper("$<sets_lookupitem_h>", "zl", 0);
		}
	}
}

