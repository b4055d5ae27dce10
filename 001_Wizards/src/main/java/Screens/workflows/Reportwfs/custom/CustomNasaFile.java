package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "nasa_file" report tool.
 */
public class CustomNasaFile extends ReportOptionScreen {

	public CustomNasaFile(DataList rpts) {
		super(rpts);
	}
}
