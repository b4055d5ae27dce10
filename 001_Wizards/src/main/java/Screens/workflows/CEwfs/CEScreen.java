package Screens.workflows.CEwfs;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * A collection exchange screen drawn as one block of rows, tables and the state's models.
 */
public abstract class CEScreen extends CompositeScreen {

	protected void drawScreen() {
		addCenterBlock(new CERows() {
			protected void drawRows() {
				CEScreen.this.drawRows(this);
			}
		});
	}

	protected abstract void drawRows(CERows r);
}
