package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "orgunit_id" report tool.
 */
public class CustomOrgaUnitId extends ReportOptionScreen {

	public CustomOrgaUnitId(DataList rpts) {
		super(rpts);
	}
}
