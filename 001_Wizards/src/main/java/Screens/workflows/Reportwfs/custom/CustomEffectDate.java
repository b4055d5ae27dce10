package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "effect_date" report tool.
 */
public class CustomEffectDate extends ReportOptionScreen {

	public CustomEffectDate(DataList rpts) {
		super(rpts);
	}
}
