package Screens.workflows.Policywfs;

/**
 * A currency policy: its acronym, symbol, decimal and thousands separators ("ue" to "uh"),
 * whether it is the native currency ("ui") and its rate ("ww", which ModifyCurrencyPolicy keeps
 * as the fraction "uj"/"uk").
 */
public class DisplayCurrency extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<acronym:3u>", "ue", 6);
		addWriteRow("$<symbol:3u>", "uf", 4);
		addWriteRow("$<decimal:3u>", "ug", 1);
		addWriteRow("$<comma:3u>", "uh", 1);
		addCheckRow("$<A108:u>", "ui");
		addWriteRow("$<P396:3u>", "ww", 12);
	}
}
