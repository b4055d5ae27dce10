package Screens.workflows.Serctlwfs;

import Screens.shared.PropertyScreen;
import Screens.shared.RowBlock;

/**
 * The screens of the serial control property states: the rows of the folder on top (1 behavior,
 * 2 defaults, 3 helpers), each given as its folder, its kind (C a Y/N check box, W a written
 * value, B a button opening a helper's properties, its id in place of the data code), its label
 * and its data code, as the state copies the property into simple data.
 */
public abstract class SerctlPropertyScreen extends PropertyScreen {

	/**
	 * The folders of a control that the display and modify properties show or not, under the
	 * same codes.
	 */
	protected static final String[][] FOLDERS = {
		{ "2", "C", "$<basic:u>", "wa" },
		{ "2", "C", "$<C23:u>", "wc" },
		{ "2", "C", "$<C34:u>", "wd" },
		{ "2", "C", "$<distribution:u>", "we" },
		{ "2", "C", "$<expected:u>", "wf" },
		{ "2", "C", "$<extended_info>", "wg" },
		{ "2", "C", "$<marc_holdings:c>", "wh" },
		{ "2", "C", "$<opac_display>", "wm" },
		{ "2", "C", "$<patterns>", "wo" },
		{ "2", "C", "$<D480:u>", "wp" },
		{ "2", "C", "$<routing:u>", "wq" },
		{ "2", "C", "$<C115>", "ws" } };

	protected abstract String[][] getRows();

	protected static String[][] join(String[][] first, String[][] then) {
		String[][] rows = new String[first.length + then.length][];
		System.arraycopy(first, 0, rows, 0, first.length);
		System.arraycopy(then, 0, rows, first.length, then.length);
		return rows;
	}

	protected void drawDefaults() {
		final String folder = isTopTab(1) ? "1" : (isTopTab(3) ? "3" : "2");
		final String[][] rows = getRows();
		addCenterBlock(new RowBlock(true) {
			protected void drawRows() {
				group(null);
				for (int i = 0; i < rows.length; i++) {
					if (!rows[i][0].equals(folder))
						continue;
					if (rows[i][1].equals("C"))
						check(rows[i][2], rows[i][3]);
					else if (rows[i][1].equals("B"))
						button(Integer.parseInt(rows[i][3]), rows[i][2]);
					else
						write(rows[i][2], rows[i][3], 20);
				}
			}
		}, true);
	}
}
