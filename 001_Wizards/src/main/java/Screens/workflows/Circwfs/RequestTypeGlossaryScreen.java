package Screens.workflows.Circwfs;

/**
 * The request type of the message: its policy name (KA) and description (KF).
 */
public class RequestTypeGlossaryScreen extends RowGlossaryScreen {

	public RequestTypeGlossaryScreen() {
		super(null, new String[][] {{"$<request_type:3u>", "KA"}, {"$<description:3u>", "KF"}});
	}
}
