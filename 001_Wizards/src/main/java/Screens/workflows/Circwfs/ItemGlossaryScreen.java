package Screens.workflows.Circwfs;

/**
 * The item the glossary looked up (zA): item (NQ), title (IS), author (IA), call number (IQ),
 * item type (IG), library (IL) and due date (CI).
 */
public class ItemGlossaryScreen extends RowGlossaryScreen {

	public ItemGlossaryScreen() {
		super(null, new String[][] {{"$<item_id:3u>", "NQ"}, {"$<title:3u>", "IS"}, {"$<author:3u>", "IA"},
			{"$<call_number:3u>", "IQ"}, {"$<item_type:3u>", "IG"}, {"$<library:3u>", "IL"},
			{"$<date_due:3u>", "CI"}});
	}
}
