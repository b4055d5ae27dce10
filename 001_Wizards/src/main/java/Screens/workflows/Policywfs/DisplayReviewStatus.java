package Screens.workflows.Policywfs;

/**
 * A review status policy: its type ("ue").
 */
public class DisplayReviewStatus extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3u>", "ue", "*RVST_TYPE");
	}
}
