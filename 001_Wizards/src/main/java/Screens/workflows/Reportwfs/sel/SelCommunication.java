package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selcommunicati" report tool.
 */
public class SelCommunication extends ReportOptionScreen {

	public SelCommunication(DataList rpts) {
		super(rpts);
	}
}
