package Screens.workflows.Policywfs;

/**
 * A search category map policy: its search category ("uf") and search category entry list
 * ("ug"), which ModifySearchCategoryMapPolicy's helpers pick from their policy lists.
 */
public class DisplaySearchMap extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<search_category:3u>", "uf", 20);
		addWriteRow("$<search_category_entrylist:3u>", "ug", 20);
	}
}
