package Screens.workflows.Selectionwfs;

import Screens.shared.PropertyScreen;

/**
 * The display selection list properties: the list lookup and the bibliographic description helper.
 */
public class SelectionlistDisplayPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new SelectionlistPropertyBlock() {
			protected void drawRows() {
				lookup();
				if (shows(3)) {
					group("$<helpers>");
					check("$<show_bib_desc_helper>", "wm", 1, "$<bib_desc_helper_settings:u>");
				}
			}
		});
	}
}
