package Screens.workflows.Circwfs;

import Screens.shared.PropertyScreen;

/**
 * A circulation property screen: one folder at a time, behavior (1), defaults (2) or helpers (3),
 * each drawn as rows of one block.
 */
public abstract class CircPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		final int folder = isTopTab(1) ? 1 : (isTopTab(3) ? 3 : 2);
		addCenterBlock(new CircRows() {
			protected void drawRows() {
				drawFolder(folder, this);
			}
		});
	}

	/**
	 * Draws the rows of the folder on top.
	 */
	protected abstract void drawFolder(int folder, CircRows rows);
}
