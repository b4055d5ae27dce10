package Screens.workflows.Reservewfs;

import Screens.workflows.Circwfs.CircPropertyScreen;
import Screens.workflows.Circwfs.CircRows;

import com.velsanix.platform.subroutine.Clib;

/**
 * A property screen of the reserve, course and request property states, drawn from rows given
 * for each folder: {kind, label, datacode, argument}, the kind a check box (C), field (W, its
 * length), verify field (V, its list), radio choices (R, the choices) or helper check box (H, the
 * id of the button that opens its properties).
 */
public abstract class PropertyRows extends CircPropertyScreen {

	/**
	 * The rows of the folder (1 behavior, 2 defaults, 3 helpers) for the state shown.
	 */
	protected abstract String[][] getRows(int folder);

	protected void drawFolder(int folder, CircRows r) {
		for (String[] row : getRows(folder)) {
			if (Clib.strEqual(row[0], "C"))
				r.check(row[1], row[2]);
			else if (Clib.strEqual(row[0], "W"))
				r.write(row[1], row[2], Integer.parseInt(row[3]));
			else if (Clib.strEqual(row[0], "V"))
				r.verify(row[1], row[2], row[3]);
			else if (Clib.strEqual(row[0], "R"))
				r.radio(row[1], row[2], row[3]);
			else
				r.helper(row[1], row[2], Integer.parseInt(row[3]));
		}
	}
}
