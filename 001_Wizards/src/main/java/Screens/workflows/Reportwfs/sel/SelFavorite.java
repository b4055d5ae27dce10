package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selfavorite" report tool.
 */
public class SelFavorite extends ReportOptionScreen {

	public SelFavorite(DataList rpts) {
		super(rpts);
	}
}
