package Screens.workflows.Accountabilitywfs;

import Screens.workflows.Circwfs.CircRows;

/**
 * The remove accountability properties: those of every accountability wizard, and whether a
 * classified title's classification may be reset (wy) and to which (wz) before it is removed.
 */
public class DeleteAccountabilityPropertyScreen extends AccountabilityPropertyScreen {

	public DeleteAccountabilityPropertyScreen() {
		super(false);
	}

	protected void drawBehavior(CircRows r) {
		r.check("$<reset_classification_to>", "wy");
		r.verify("$<classification:3u>", "wz", "*CLRN");
	}
}
