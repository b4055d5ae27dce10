package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "classification" report tool.
 */
public class CustomClassification extends ReportOptionScreen {

	public CustomClassification(DataList rpts) {
		super(rpts);
	}
}
