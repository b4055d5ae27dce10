package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "noticeform" report tool.
 */
public class CustomNoticeForm extends ReportOptionScreen {

	public CustomNoticeForm(DataList rpts) {
		super(rpts);
	}
}
