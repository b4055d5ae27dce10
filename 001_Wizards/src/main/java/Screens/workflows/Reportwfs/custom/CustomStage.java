package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "stage" report tool.
 */
public class CustomStage extends ReportOptionScreen {

	public CustomStage(DataList rpts) {
		super(rpts);
	}
}
