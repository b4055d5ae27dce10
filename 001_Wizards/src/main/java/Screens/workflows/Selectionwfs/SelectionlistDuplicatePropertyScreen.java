package Screens.workflows.Selectionwfs;

import Screens.shared.PropertyScreen;

import Wizards.workflows.Selectionwfs.SelectionlistCommon;

/**
 * The duplicate selection list properties: the list lookup, the new list's status (wb), the title
 * lookup, the line and decision defaults, the behaviors and the helpers.
 */
public class SelectionlistDuplicatePropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new SelectionlistPropertyBlock() {
			protected void drawRows() {
				lookup();
				if (shows(2))
					verify("$<status:3u>", "wb", SelectionlistCommon.VALIDLISTSTATUSES);
				titleLookup();
				lineDefaults();
				decisionDefaults();
				lineBehaviors("zg");
				helpers(true);
			}
		});
	}
}
