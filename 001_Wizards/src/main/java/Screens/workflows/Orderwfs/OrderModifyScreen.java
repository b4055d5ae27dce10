package Screens.workflows.Orderwfs;

import com.velsanix.platform.dataspace.SimpleData;

/**
 * The order screen of the states that create, modify, duplicate, receive or add to an order:
 * the folders of OrderCompositeScreen, written. The action is the OrderStateObject action, the
 * kind of order 1 firm, 2 dated, 3 recurring; the dated and recurring orders also show the days
 * in a subscription period ("Ss") on the orderline.
 */
public class OrderModifyScreen extends OrderCompositeScreen {

	private int action;

	private int createType;

	public OrderModifyScreen(int action, int createType, boolean create) {
		this.action = action;
		this.createType = createType;
		editable = true;
	}

	/**
	 * A new order of the kind.
	 */
	public OrderModifyScreen(int createType, boolean create) {
		this(0, createType, create);
	}

	public OrderModifyScreen(int action) {
		this(action, 1, false);
	}

	public void setCreateType(int createType) {
		this.createType = createType;
	}

	/**
	 * Shows the orderline quantity the segments tree has just summed.
	 */
	public void updateFundingQuantity(SimpleData quantity) {
		if (quantity != null)
			flushCache(quantity);
	}

	protected com.velsanix.platform.api.ScreenBlock folder() {
		if (createType > 1 && isTopTab(Wizards.workflows.Orderwfs.OrderStateObject.ORDERLINE_TAB)) {
			String[] codes = java.util.Arrays.copyOf(DisplayAllOrderlinesHelperScreen.LINE_CODES, DisplayAllOrderlinesHelperScreen.LINE_CODES.length + 1);
			String[] labels = java.util.Arrays.copyOf(DisplayAllOrderlinesHelperScreen.LINE_LABELS, DisplayAllOrderlinesHelperScreen.LINE_LABELS.length + 1);
			codes[codes.length - 1] = "Ss";
			labels[labels.length - 1] = "$<days_in_subperiod:u>";
			return new FieldsBlock(codes, labels, editable);
		}
		return super.folder();
	}
}
