package Screens.workflows.Circwfs;

/**
 * The selection list line the glossary looked up (yi): list (A1), library (QT), line (B6)
 * and title (IB).
 */
public class ListlineGlossaryScreen extends RowGlossaryScreen {

	public ListlineGlossaryScreen() {
		super(null, new String[][] {{"$<selection_list:3u>", "A1"}, {"$<library:3u>", "QT"},
			{"$<line:3u>", "B6"}, {"$<title:3u>", "IB"}});
	}
}
