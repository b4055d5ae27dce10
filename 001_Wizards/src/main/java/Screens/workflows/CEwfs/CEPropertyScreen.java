package Screens.workflows.CEwfs;

import Screens.shared.PropertyScreen;

/**
 * A collection exchange property screen: the folder on top, behavior (1), defaults (2) or
 * helpers (3), drawn as rows of one block.
 */
public abstract class CEPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		final int folder = isTopTab(1) ? 1 : (isTopTab(3) ? 3 : 2);
		addCenterBlock(new CERows() {
			protected void drawRows() {
				drawFolder(folder, this);
			}
		});
	}

	protected abstract void drawFolder(int folder, CERows rows);
}
