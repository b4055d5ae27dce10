package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "track_list" report tool.
 */
public class CustomTrackList extends ReportOptionScreen {

	public CustomTrackList(DataList rpts) {
		super(rpts);
	}
}
