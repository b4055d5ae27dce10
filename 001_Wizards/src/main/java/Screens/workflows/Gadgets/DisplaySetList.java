package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayStringSelection;

/**
 * The set names of a list ("q0" each, checked by the server before it joins the list).
 */
public class DisplaySetList extends DisplayStringSelection {

	public DisplaySetList(int size) {
		super(size, "$<set_name:c3>");
	}
}
