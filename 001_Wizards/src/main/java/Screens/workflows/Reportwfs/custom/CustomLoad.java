package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import Wizards.workflows.Gadgets.CallNumberLoadRuleWizard;
import Wizards.workflows.Gadgets.CopyProcessing;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "load" report tool. The copy processing field (pV) opens its gadget with the
 * preprocessing option (pU) as it stands; the call number load rule (pM) opens its own gadget.
 */
public class CustomLoad extends ReportOptionScreen {

	private CopyProcessing copyProcessing;

	public CustomLoad(DataList rpts) {
		super(rpts);
		copyProcessing = new CopyProcessing(getEntryData(rpts, "pU"));
		option("pV", "$<P212:c>", copyProcessing);
		option("pM", "$<call_number_load_rule:3u>", new CallNumberLoadRuleWizard());
		option("pU", "$<preprocessing:3u>", null);
	}

	/**
	 * The preprocessing option changed (pU): the copy processing gadget opens with it.
	 */
	public void setCopyProcessing(String preprocessing) {
		copyProcessing.setPreProcessing(preprocessing);
	}
}
