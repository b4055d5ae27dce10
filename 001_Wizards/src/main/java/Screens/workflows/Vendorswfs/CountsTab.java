package Screens.workflows.Vendorswfs;

/**
 * The counts folder: the vendor, then the orders, copies ordered, paid, outstanding, claims sent, items claimed and canceled.
 */
public class CountsTab extends ReviewAllTab {

	public static final String[] ReviewAllDataCodes = { "VA", "VZ", "VO", "VE", "VC", "VF", "VQ", "VR", "VP" };
	public static final String[] ReviewAllLabels = { "$<P1240:u>", "$<ld_name>", "$<total_orders:u>", "$<quantity_ordered:u>", "$<quantity_paid:u>", "$<quantity_not_recd:u>", "$<A33:u>", "$<quantity_clmed:u>", "$<quantity_canceled:u>" };

	public CountsTab(String list, boolean perCycle) {
		super(list, perCycle);
	}

	protected String[] getLabels() {
		return ReviewAllLabels;
	}

	protected String[] getCodes() {
		return ReviewAllDataCodes;
	}
}
