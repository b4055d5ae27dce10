package Screens.workflows.Vendorswfs;

/**
 * The amounts folder: the vendor, then the amounts ordered, invoiced, encumbered and paid.
 */
public class AmountsTab extends ReviewAllTab {

	public static final String[] ReviewAllDataCodes = { "VA", "VZ", "Vy", "Vv", "VB", "VD" };
	public static final String[] ReviewAllLabels = { "$<P1240:u>", "$<ld_name>", "$<A159:u>", "$<total_invoiced:u>", "$<total_encumbered:u>", "$<A160:u>" };

	public AmountsTab(String list, boolean perCycle) {
		super(list, perCycle);
	}

	protected String[] getLabels() {
		return ReviewAllLabels;
	}

	protected String[] getCodes() {
		return ReviewAllDataCodes;
	}
}
