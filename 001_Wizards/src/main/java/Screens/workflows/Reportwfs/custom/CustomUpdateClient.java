package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "upd_client" report tool.
 */
public class CustomUpdateClient extends ReportOptionScreen {

	public CustomUpdateClient(DataList rpts) {
		super(rpts);
	}
}
