package Screens.workflows.Circwfs;

/**
 * The title of an item the server returned (zM): the title (NQ), the item (IQ) and the message for the title (NE).
 */
public class TitleGlossaryScreen extends RowGlossaryScreen {

	public TitleGlossaryScreen() {
		super(null, new String[][] {{"$<title:3u>", "NQ"}, {"$<item_id:3u>", "IQ"}, {"$<message:3u>", "NE"}});
	}
}
