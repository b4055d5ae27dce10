package Screens.workflows.Policywfs;

/**
 * A file type policy, the fields its print template lists: file type ("ue"), full text retrieve
 * ("uf").
 */
public class DisplayFileType extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<file_type:3u>", "ue", 20);
		addChoiceRow("$<full_text_retrieve:3u>", "uf", YES_NO);
	}
}
