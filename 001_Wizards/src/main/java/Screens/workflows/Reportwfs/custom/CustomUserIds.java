package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "user_ids" report tool.
 */
public class CustomUserIds extends ReportOptionScreen {

	public CustomUserIds(DataList rpts) {
		super(rpts);
	}
}
