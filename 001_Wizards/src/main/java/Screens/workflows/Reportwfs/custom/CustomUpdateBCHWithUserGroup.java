package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "upd_bch_ugrp" report tool.
 */
public class CustomUpdateBCHWithUserGroup extends ReportOptionScreen {

	public CustomUpdateBCHWithUserGroup(DataList rpts) {
		super(rpts);
	}
}
