package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "oai" report tool.
 */
public class CustomMetadataOAI extends ReportOptionScreen {

	public CustomMetadataOAI(DataList rpts) {
		super(rpts);
	}
}
