package Screens.workflows.Policywfs;

/**
 * The values an indicator may take (IndicatorList): none, any (a star) or those checked.
 */
public class DisplayIndicatorList extends CheckListGadgetScreen {

	protected String operators() {
		return "$<none:u>;NONE|$<any:u>;ANY|$<other:u>;OTHER";
	}

	protected Object getGadgetReturnData() {
		String operator = getSimpleData("q0");
		if ("ANY".equals(operator))
			return "*";
		return "OTHER".equals(operator) ? checkedCodes() : "";
	}
}
