package Screens.workflows.Reservewfs;

import Screens.shared.RowBlock;

import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.subroutine.Clib;

/**
 * The course and reserve lookup: search type (wc), text (wb) and index (wa), with the search (3),
 * previous (1) and next (2) buttons (these while the browse can go on that way: ch, ci Y) and the
 * current course button (4); and the tables of the lists a lookup gives back.
 */
public class CourseLookupBlock extends RowBlock {

	private String types;
	private String index;

	/**
	 * @param types the search types (radio choices)
	 * @param index the verify list of the lookup indexes
	 */
	public CourseLookupBlock(String types, String index) {
		super(true);
		this.types = types;
		this.index = index;
	}

	protected void drawRows() {
		group(null);
		RadioButtonUnit type = new RadioButtonUnit(types, "Browse", false);
		row("$<lookup_type:3u>", "wc", type);
		write("$<lookup_for:3u>", "wb", 30);
		verify("$<lookup_by:3u>", "wa", index);
		button(3, "$<lookup:u>");
		if (Clib.strEqual(getSimpleData("ch"), "Y"))
			button(1, "$<previous:u>");
		if (Clib.strEqual(getSimpleData("ci"), "Y"))
			button(2, "$<next:u>");
		button(4, "$<current_course:u>");
	}

	/**
	 * A block of the first list present of those given, each with its columns, labels and the
	 * glossary of its first column (or null).
	 */
	public static RowBlock hitlist(final String[] lists, final String[][] codes, final String[][] labels,
			final String[] glossaries) {
		return new RowBlock(false) {
			protected void drawRows() {
				for (int i = 0; i < lists.length; i++) {
					if (isListPresent(lists[i])) {
						group(null);
						TableUnit table = table(lists[i], codes[i], labels[i], -1);
						if (glossaries[i] != null)
							setTableGlossaryColumn(table, 0, glossaries[i]);
						return;
					}
				}
			}
		};
	}
}
