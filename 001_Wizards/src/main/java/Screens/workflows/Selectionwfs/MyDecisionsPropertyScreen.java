package Screens.workflows.Selectionwfs;

import Screens.shared.PropertyScreen;

/**
 * The my decisions properties: the list lookup, the decision defaults and the helpers.
 */
public class MyDecisionsPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new SelectionlistPropertyBlock() {
			protected void drawRows() {
				lookup();
				decisionDefaults();
				helpers(false);
			}
		});
	}
}
