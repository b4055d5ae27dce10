package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "moveitem" report tool.
 */
public class MiscMoveItem extends ReportOptionScreen {

	public MiscMoveItem(DataList rpts) {
		super(rpts);
	}
}
