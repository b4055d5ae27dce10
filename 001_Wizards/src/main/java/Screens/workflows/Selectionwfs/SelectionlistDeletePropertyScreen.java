package Screens.workflows.Selectionwfs;

import Screens.shared.PropertyScreen;

/**
 * The remove selection list properties: the list lookup.
 */
public class SelectionlistDeletePropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new SelectionlistPropertyBlock() {
			protected void drawRows() {
				lookup();
			}
		});
	}
}
