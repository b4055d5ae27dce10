package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "user_field" report tool.
 */
public class CustomUserField extends ReportOptionScreen {

	public CustomUserField(DataList rpts) {
		super(rpts);
	}
}
