package Screens.workflows.Orderwfs;

/**
 * The open orderlines of a title (TitleOnOrderAlertState, "LL"): order, orderline, vendor,
 * cycle, library and copies.
 */
public class TitleOrderlinesBlock extends OrderCompositeScreen.ListBlock {

	public TitleOrderlinesBlock() {
		super("LL", new String[] {"QA", "SA", "VA", "AH", "QT", "SW"}, new String[] {"$<orderID:u>", "$<orderline:u>",
			"$<P1240:u>", "$<fiscyc:u>", "$<library:u>", "$<qty:u>"}, false);
	}

	protected void drawRows() {
		table("LL", new String[] {"QA", "SA", "VA", "AH", "QT", "SW"}, new String[] {"$<orderID:u>", "$<orderline:u>",
			"$<P1240:u>", "$<fiscyc:u>", "$<library:u>", "$<qty:u>"}, -1);
	}
}
