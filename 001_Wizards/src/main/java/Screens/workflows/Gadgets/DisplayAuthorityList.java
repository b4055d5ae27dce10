package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayStringSelection;

/**
 * The authority IDs of a link field ("q0" each, checked by the server before it joins the list).
 */
public class DisplayAuthorityList extends DisplayStringSelection {

	public DisplayAuthorityList(int size) {
		super(size, "$<authority_id:c3>");
	}
}
