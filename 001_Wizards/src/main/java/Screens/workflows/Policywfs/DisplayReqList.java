package Screens.workflows.Policywfs;

import Wizards.workflows.Gadgets.SelectPolicies_RTYP;

/**
 * A request list policy: the request types on the list ("wd", comma separated, as
 * ModifyRequestListPolicy joins and splits them), picked with the request type gadget.
 */
public class DisplayReqList extends PolicyScreen {

	protected void drawFields() {
		addGadgetRow("$<requests:3u>", "wd", 40, new SelectPolicies_RTYP());
	}
}
