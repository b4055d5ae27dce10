package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "noticefile" report tool.
 */
public class CustomNoticeFile extends ReportOptionScreen {

	public CustomNoticeFile(DataList rpts) {
		super(rpts);
	}
}
