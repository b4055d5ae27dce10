package Screens.workflows.Vendorswfs;

/**
 * The averages folder: the vendor, then the average order price, discount, paid price and days to receive.
 */
public class AveragesTab extends ReviewAllTab {

	public static final String[] ReviewAllDataCodes = { "VA", "VZ", "Aj", "Ak", "AT", "Vd" };
	public static final String[] ReviewAllLabels = { "$<P1240:u>", "$<ld_name>", "$<average_order_price:u>", "$<average_discount:u>", "$<average_paid_price:u>", "$<P80:u>" };

	public AveragesTab(String list, boolean perCycle) {
		super(list, perCycle);
	}

	protected String[] getLabels() {
		return ReviewAllLabels;
	}

	protected String[] getCodes() {
		return ReviewAllDataCodes;
	}
}
