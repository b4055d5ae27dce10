package Screens.workflows.Policywfs;

/**
 * The subfields of a field (Subfields and its kinds), all of them or those checked, included or
 * excluded ("q0"); an exclusion is given back after a minus sign, all of them as nothing.
 */
public class DisplaySubfields extends CheckListGadgetScreen {

	protected String operators() {
		return "$<all:u>;ALL|$<include:u>;INCLUDE|$<exclude:u>;EXCLUDE";
	}

	protected Object getGadgetReturnData() {
		String operator = getSimpleData("q0");
		if ("EXCLUDE".equals(operator))
			return "-" + checkedCodes();
		return "INCLUDE".equals(operator) ? checkedCodes() : "";
	}
}
