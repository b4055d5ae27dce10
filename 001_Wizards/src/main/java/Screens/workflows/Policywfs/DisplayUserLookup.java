package Screens.workflows.Policywfs;

/**
 * A user lookup policy (ModifyUserLookupPolicy): its label ("ue") and search ID ("uf").
 */
public class DisplayUserLookup extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<D312:3u>", "ue", 30);
		addWriteRow("$<search_id:3u>", "uf", 20);
	}
}
