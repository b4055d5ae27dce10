package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editorchint" report tool.
 */
public class EditOutreachInt extends ReportOptionScreen {

	public EditOutreachInt(DataList rpts) {
		super(rpts);
	}
}
