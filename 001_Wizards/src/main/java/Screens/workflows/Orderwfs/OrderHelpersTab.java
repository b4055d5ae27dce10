package Screens.workflows.Orderwfs;

import Screens.shared.RowBlock;

/**
 * The order helpers a property state offers, a check box each: the constructor's value holds a
 * bit for each (bit 0 the bibliographic description helper, wm).
 */
public class OrderHelpersTab extends RowBlock {

	private int helpers;

	public OrderHelpersTab(int helpers) {
		super(true);
		this.helpers = helpers;
	}

	protected void drawRows() {
		group("$<helpers:c>");
		if ((helpers & 1) != 0)
			check("$<show_bib_desc_helper>", "wm");
	}
}
