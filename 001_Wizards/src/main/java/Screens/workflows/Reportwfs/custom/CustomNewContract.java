package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "new_contract" report tool.
 */
public class CustomNewContract extends ReportOptionScreen {

	public CustomNewContract(DataList rpts) {
		super(rpts);
	}
}
