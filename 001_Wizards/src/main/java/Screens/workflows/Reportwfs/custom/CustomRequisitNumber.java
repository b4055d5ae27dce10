package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "requisit_num" report tool.
 */
public class CustomRequisitNumber extends ReportOptionScreen {

	public CustomRequisitNumber(DataList rpts) {
		super(rpts);
	}
}
