package Screens.workflows.Z3950wfs;

/**
 * The file, in the Z3950/Save folder, a record is saved to ("Wf"), raw or as text.
 */
public class SaveMarcRecordScreen extends EntryRowScreen {

	public SaveMarcRecordScreen() {
		super("$<file_name:3u>", "Wf", 60);
	}
}
