package Screens.workflows.Circwfs;

/**
 * The request a message is sent for: its id (Ka), type (KA), user (UO) and text (KL).
 */
public class SendUserMessageGlossaryScreen extends RowGlossaryScreen {

	public SendUserMessageGlossaryScreen() {
		super(null, new String[][] {{"$<request_id:3u>", "Ka"}, {"$<request_type:3u>", "KA"}, {"$<user_id:3u>", "UO"}, {"$<message:3u>", "KL"}});
	}
}
