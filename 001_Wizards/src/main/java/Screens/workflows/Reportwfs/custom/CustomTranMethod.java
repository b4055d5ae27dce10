package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "tran_method" report tool.
 */
public class CustomTranMethod extends ReportOptionScreen {

	public CustomTranMethod(DataList rpts) {
		super(rpts);
	}
}
