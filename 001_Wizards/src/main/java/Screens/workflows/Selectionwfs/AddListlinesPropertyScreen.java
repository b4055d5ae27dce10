package Screens.workflows.Selectionwfs;

import Screens.shared.PropertyScreen;

/**
 * The add list lines properties: the list and title lookups, the line and decision defaults, the
 * behaviors and the helpers.
 */
public class AddListlinesPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new SelectionlistPropertyBlock() {
			protected void drawRows() {
				lookup();
				titleLookup();
				lineDefaults();
				decisionDefaults();
				lineBehaviors("ys");
				helpers(true);
			}
		});
	}
}
