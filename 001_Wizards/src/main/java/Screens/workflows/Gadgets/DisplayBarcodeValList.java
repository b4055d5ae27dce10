package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;
import com.velsanix.platform.verifylist.VerifyItem;

/**
 * The barcode policies to pick from and those picked; the add button moves the policies chosen
 * only once the server has checked them together.
 */
public class DisplayBarcodeValList extends DisplayPolicies {

	public DisplayBarcodeValList(Object verifyList) {
		super(verifyList);
	}

	/**
	 * The policies chosen in the list to pick from, their names joined by commas.
	 */
	public Object getItems() {
		StringBuffer items = new StringBuffer();
		Object[] values = listFrom.getValues();
		for (int i = 0; values != null && i < values.length; i++) {
			if (i > 0)
				items.append(",");
			items.append(values[i] instanceof VerifyItem ? ((VerifyItem) values[i]).getValue()
				: values[i]);
		}
		return items.toString();
	}

	/**
	 * Moves the policies chosen, once checked, to those picked.
	 */
	public void addValidatedItems() {
		addItems();
	}
}
