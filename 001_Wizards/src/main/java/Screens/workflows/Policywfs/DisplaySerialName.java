package Screens.workflows.Policywfs;

/**
 * A serial name policy, the fields its print template prints.
 */
public class DisplaySerialName extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<code:3u>", "ue", 20);
		addWriteRow("$<holdings_display:3u>", "uf", 20);
	}
}
