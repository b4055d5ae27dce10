package Screens.workflows.Z3950wfs;

/**
 * The address a record is e-mailed to ("FL").
 */
public class EmailMarcRecordScreen extends EntryRowScreen {

	public EmailMarcRecordScreen() {
		super("$<email_address:3u>", "FL", 60);
	}
}
