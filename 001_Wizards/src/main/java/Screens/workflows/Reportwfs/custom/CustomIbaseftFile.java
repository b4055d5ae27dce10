package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ibaseft_file" report tool.
 */
public class CustomIbaseftFile extends ReportOptionScreen {

	public CustomIbaseftFile(DataList rpts) {
		super(rpts);
	}
}
