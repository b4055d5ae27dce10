package Screens.workflows.Serctlwfs;

import Screens.shared.RowBlock;

/**
 * The order history of a control (LL): order (QA), line (SA), fiscal cycle (AH), the received
 * date of the order (do; yf marks the orders that hold one), vendor (VA), final unit price (Qe).
 */
public class SerctlOrderHistoryTab extends RowBlock {

	public SerctlOrderHistoryTab() {
		super(false);
	}

	protected void drawRows() {
		group(null);
		table("LL", new String[] { "QA", "SA", "AH", "do", "VA", "Qe" },
			new String[] { "$<orderID:u>", "$<line:u>", "$<fiscyc:u>", "$<C48>", "$<P1240:u>", "$<final_unit_price:u>" }, -1);
	}
}
