package Screens.workflows.Policywfs;

/**
 * A Z39.50 server database policy, the fields its print template prints.
 */
public class DisplayZserverDatabase extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<z3950_attributes:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyZATT");
		addChoiceRow("$<marc_tags_maps:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyZTGS");
		addWriteRow("$<browse_database:3u>", "ug", 20);
		addWriteRow("$<browse_thesaurus:3u>", "uh", 20);
		addWriteRow("$<thesaurus_field:3u>", "ui", 20);
		addWriteRow("$<sort_limit:3u>", "uj", 20);
		addCheckRow("$<browsing_allowed:3u>", "uk");
		addWriteRow("$<port_number:3u>", "ul", 20);
		addWriteRow("$<maximum_clients:3u>", "um", 20);
		addCheckRow("$<session_log:3u>", "un");
		addCheckRow("$<text_log:3u>", "uo");
		addWriteRow("$<session_timeout:3u>", "up", 20);
		addWriteRow("$<browse_user_name:3u>", "uq", 20);
		addCheckRow("$<remove_hyphen:3u>", "ur");
	}
}
