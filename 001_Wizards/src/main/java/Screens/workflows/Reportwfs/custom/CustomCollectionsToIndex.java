package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "collections_to_index" report tool.
 */
public class CustomCollectionsToIndex extends ReportOptionScreen {

	public CustomCollectionsToIndex(DataList rpts) {
		super(rpts);
	}
}
