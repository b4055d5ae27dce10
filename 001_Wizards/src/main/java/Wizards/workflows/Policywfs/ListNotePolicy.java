/*
 * Lists NOTE policies by passing that type code to its parent and adding one folder under id 1.
 */
package Wizards.workflows.Policywfs;

public class ListNotePolicy extends ListDescriptionPolicy {

	public static final int NOTE_ID = 1;

	public ListNotePolicy() {
		super("NOTE");
	}

	protected void addFolders() {
		addFolder(NOTE_ID, "$<note:u>");
	}
}
