package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcfavorite" report tool.
 */
public class NtcFavorite extends ReportOptionScreen {

	public NtcFavorite(DataList rpts) {
		super(rpts);
	}
}
