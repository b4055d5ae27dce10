package Screens.workflows.Orderwfs;

import Screens.shared.RowBlock;

/**
 * The extended information filters of a property state: of the orderline (wd) and of the order (we).
 */
public class PropertyOrderExtInfoBlock extends RowBlock {

	public PropertyOrderExtInfoBlock() {
		super(true);
	}

	protected void drawRows() {
		group("$<extended_information:c>");
		write("$<orderline_ext_info_filter:3u>", "wd", 30);
		write("$<order_ext_info_filter:3u>", "we", 30);
	}
}
