package Screens.workflows.Orderwfs;

import Screens.shared.PropertyScreen;
import Screens.shared.RowBlock;

/**
 * The screens of the order property states: the defaults the state copies into simple data
 * (a row each: its label, its data code, S for a Y/N check box or D for a written value), then
 * the buttons that open its helpers' properties (the screen button ids the state handles).
 * A row is drawn in the folder folderOf gives it (1 behavior, 2 defaults, 3 helpers, 0 any), its
 * fourth element when it has one: the folder of the state's property (a switch, a default or a
 * helper); the buttons are drawn with the helpers.
 */
public abstract class OrderPropertyScreen extends PropertyScreen {

	protected abstract String[][] getRows();

	protected String[][] getButtons() {
		return new String[0][];
	}

	protected void drawDefaults() {
		final String[][] rows = getRows();
		final String[][] buttons = getButtons();
		addCenterBlock(new RowBlock(true) {
			protected void drawRows() {
				group("$<defaults>");
				for (int i = 0; i < rows.length; i++) {
					if (!inFolder(folderOf(rows[i])))
						continue;
					if (rows[i][2].equals("S"))
						check(rows[i][0], rows[i][1]);
					else
						write(rows[i][0], rows[i][1], 20);
				}
				if (buttons.length > 0 && inFolder(folderOf(null))) {
					group(null);
					for (int i = 0; i < buttons.length; i++)
						button(Integer.parseInt(buttons[i][0]), buttons[i][1]);
				}
			}
		}, true);
	}

	private boolean inFolder(int folder) {
		return folder == 0 || isTopTab(0) || isTopTab(folder);
	}

	protected int folderOf(String[] row) {
		if (row == null)
			return 3;
		return row.length > 3 ? Integer.parseInt(row[3]) : 0;
	}
}
