package Screens.workflows.Circwfs;

/**
 * The lookup item helper defaults: search modifier (yj), search by (yk), library (yi), library
 * search (yl, LIBR_ONLY by default) and library scope (ym, ALL by default).
 */
public class LookupItemHelperPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		r.write("$<search_modifier:3u>", "yj", 20);
		r.write("$<search_by:3u>", "yk", 20);
		r.verify("$<library:3u>", "yi", "*LIBR");
		r.write("$<library_search:3u>", "yl", 12);
		r.write("$<library_scope:3u>", "ym", 12);
	}
}
