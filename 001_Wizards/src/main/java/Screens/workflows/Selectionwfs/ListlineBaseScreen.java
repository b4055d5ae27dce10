package Screens.workflows.Selectionwfs;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * A screen about one list line: the header names the line, the center is the subclass's.
 */
public abstract class ListlineBaseScreen extends CompositeScreen {

	/**
	 * Whether the line's fields can be written.
	 */
	protected boolean editable;

	protected ListlineBaseScreen(boolean editable) {
		this.editable = editable;
	}

	protected abstract SelectionlistBlock createCenter();

	protected void drawScreen() {
		addHeaderBlock(new SelectionlistBlock(false) {
			protected void drawRows() {
				listline();
			}
		});
		addCenterBlock(createCenter(), true);
	}
}
