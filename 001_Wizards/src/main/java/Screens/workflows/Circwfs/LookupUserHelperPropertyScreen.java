package Screens.workflows.Circwfs;

/**
 * The lookup user helper properties. Defaults: the search by (ye), the library (yd), search or
 * browse (k0), sort by (cP) and the two list columns shown (yz, yy). Helpers: display user (yo).
 * The library action the property state works out from its wizard does not change the drawing.
 */
public class LookupUserHelperPropertyScreen extends CircPropertyScreen {

	public LookupUserHelperPropertyScreen(int libraryAction) {
	}

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 2) {
			r.radio("$<search_by:3u>", "ye", LookupUserScreen.CRITERIA);
			r.verify("$<library:3u>", "yd", "*LIBR");
			r.radio("$<search_type:3u>", "k0", LookupUserScreen.SEARCH_TYPES);
			r.write("$<sort_by:3u>", "cP", 12);
			r.check("$<list_column1>", "yz");
			r.check("$<list_column2>", "yy");
		} else {
			r.helper("$<display_user_helper>", "yo", 0);
		}
	}
}
