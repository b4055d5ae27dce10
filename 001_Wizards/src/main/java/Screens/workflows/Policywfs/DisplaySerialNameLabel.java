package Screens.workflows.Policywfs;

/**
 * A serial label policy (ModifyNameLabelPolicy, a name ending in a period): its code ("ue") and
 * holdings display ("uf").
 */
public class DisplaySerialNameLabel extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<code:3u>", "ue", 10);
		addWriteRow("$<holdings_display:3u>", "uf", 40);
	}
}
