package Screens.workflows.Reservewfs;

import Screens.workflows.Circwfs.RowGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * A renewed reserve of the renewed list ("lR"): every code ReserveRenewState copied into it.
 */
public class ReserveRenewGlossaryScreen extends RowGlossaryScreen {

	public ReserveRenewGlossaryScreen(DataList entry) {
		super(entry, null);
	}
}
