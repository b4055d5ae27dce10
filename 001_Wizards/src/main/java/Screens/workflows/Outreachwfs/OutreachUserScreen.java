package Screens.workflows.Outreachwfs;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The screen of the outreach, interest and history states: the user lookup until a user's record
 * is shown in folders (showFolders), then the record. The record's fields are written, except in
 * the display and remove states, where they are only read unless edit mode is on.
 */
public abstract class OutreachUserScreen extends CompositeScreen {

	/**
	 * Whether the record's folders are shown rather than the lookup.
	 */
	public boolean showFolders = false;

	private boolean editMode = false;

	public void showFolders(boolean show) {
		showFolders = show;
	}

	public boolean getShowFolders() {
		return showFolders;
	}

	/**
	 * Lets a display state write the record (to create it).
	 */
	public void editMode(boolean edit) {
		editMode = edit;
	}

	protected boolean isEditable() {
		String name = state == null ? "" : state.getClass().getSimpleName();
		return editMode || !(name.startsWith("Display") || name.startsWith("Delete"));
	}

	protected void drawScreen() {
		addCenterBlock(new OutreachRows(isEditable()) {
			protected void drawRows() {
				if (showFolders)
					drawRecord(this);
				else
					drawLookup(this);
			}
		});
	}

	/**
	 * The lookup shown while no record is: the user lookup.
	 */
	protected void drawLookup(OutreachRows r) {
		r.lookup();
	}

	/**
	 * The record of the user found.
	 */
	protected abstract void drawRecord(OutreachRows r);
}
