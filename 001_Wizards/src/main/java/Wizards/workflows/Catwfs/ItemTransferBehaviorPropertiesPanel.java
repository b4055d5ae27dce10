/*
 * Defines the two item transfer behavior options, keyed directly by their PROP_ITEMTRANSFER
 * property names. The confirm option is added as a child of REWMOVE_TITLE, and ItemTransfer reads
 * both through getBehaviorValue.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.ConfigureProperties;

public class ItemTransferBehaviorPropertiesPanel extends ConfigureProperties
{
	public static final String REWMOVE_TITLE = "PROP_ITEMTRANSFER_REMTTL_NS";
	public static final String CONFIRM_TITLE_REMOVAL = "PROP_ITEMTRANSFER_VERIFY_REMTTL_NS";

	public ItemTransferBehaviorPropertiesPanel()
	{
		add(REWMOVE_TITLE,
				"$<cattb_itprop_allow_transfer_all:1>",
				"$<cattb_itprop_mnm_allow_transfer_all>",
				"$<cattb_itprop_tt_allow_transfer_all>");
		addChild(CONFIRM_TITLE_REMOVAL,
				"$<cattb_itprop_confirm_title_removal:1>",
				"$<cattb_itprop_mnm_confirm_title_removal>",
				"$<cattb_itprop_tt_confirm_title_removal>",
				REWMOVE_TITLE);
	}
}
