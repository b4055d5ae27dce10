package Screens.workflows.Reportwfs;

import Screens.shared.RowBlock;

/**
 * The page a formatted report is laid out on, in the screen of another state: length (oW), width
 * (oX), top (oY) and bottom (oZ) margins, as the report session settings hold them.
 */
public class ReportFormatScreenBlock extends RowBlock {

	public ReportFormatScreenBlock() {
		super(true);
	}

	protected void drawRows() {
		group("$<page:u>");
		write("$<page_length:u>", "oW", 4);
		write("$<page_width:u>", "oX", 4);
		write("$<top_margin:u>", "oY", 4);
		write("$<bottom_margin:u>", "oZ", 4);
	}
}
