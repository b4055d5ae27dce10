package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayStringSelection;

/**
 * The item IDs of a list ("q0" each, checked by the server before it joins the list).
 */
public class DisplayItemList extends DisplayStringSelection {

	public DisplayItemList(int size) {
		super(size, "$<item_id:c3>");
	}
}
