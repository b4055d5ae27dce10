package Screens.workflows.Policywfs;

/**
 * A search name policy, the fields its print template prints.
 */
public class DisplaySearchName extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<D312:3u>", "ue", 20);
		addChoiceRow("$<icon:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.GatewaySearchIconList");
	}
}
