package Screens.workflows.Policywfs;

/**
 * A request status policy: whether the reply date is updated ("ue").
 */
public class DisplayReqStatus extends PolicyScreen {

	protected void drawFields() {
		addCheckRow("$<update_reply_date:3u>", "ue");
	}
}
