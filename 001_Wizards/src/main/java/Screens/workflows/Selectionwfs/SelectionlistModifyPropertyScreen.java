package Screens.workflows.Selectionwfs;

import Screens.shared.PropertyScreen;

/**
 * The modify selection list properties: the list lookup, the decision defaults, the behaviors
 * (prompt for the selector, yh; the ISXN dialog, zg) and the helpers.
 */
public class SelectionlistModifyPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new SelectionlistPropertyBlock() {
			protected void drawRows() {
				lookup();
				decisionDefaults();
				if (shows(1)) {
					group("$<behaviors>");
					check("$<prompt_selector>", "yh");
					check("$<isxn_dialog>", "zg");
				}
				helpers(false);
			}
		});
	}
}
