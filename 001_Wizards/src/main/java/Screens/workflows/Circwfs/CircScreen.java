package Screens.workflows.Circwfs;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * A circulation screen drawn as one block of rows and tables.
 */
public abstract class CircScreen extends CompositeScreen {

	protected void drawScreen() {
		addCenterBlock(new TableRows() {
			protected void drawRows() {
				CircScreen.this.drawRows(this);
			}
		});
	}

	protected abstract void drawRows(TableRows r);
}
