package Screens.workflows.Policywfs;

/**
 * A request type policy: its special use, request and response formats, the keys and text required and its status.
 */
public class DisplayReqType extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<special_use:3u>", "uk", "*RTYPE_USE");
		addChoiceRow("$<request_format:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.RequestFORM");
		addChoiceRow("$<response_format:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.RequestFORM");
		addChoiceRow("$<user_key_required:3u>", "ug", "*RTYPE_KEY");
		addChoiceRow("$<catalog_key_required:3u>", "uh", "*RTYPE_KEY");
		addChoiceRow("$<request_text_required:3u>", "ui", "*RTYPE_KEY");
		addChoiceRow("$<status:3u>", "uj", "FLOW:Wizards.workflows.Verifywfs.VerifyRQST");
	}
}
