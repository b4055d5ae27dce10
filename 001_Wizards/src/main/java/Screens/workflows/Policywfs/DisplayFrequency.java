package Screens.workflows.Policywfs;

/**
 * A serial frequency policy, the fields its print template prints.
 */
public class DisplayFrequency extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<code:3u>", "ue", 20);
	}
}
