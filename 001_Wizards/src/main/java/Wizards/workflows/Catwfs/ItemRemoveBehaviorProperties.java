/*
 * Defines the behavior options for removing items, each given three translation keys. The confirm
 * option also takes REMOVE_TITLE_WITH_LAST_COPY as its last argument. The copies-only and
 * charge-history options are added only when _CFG_MULTI or _CFG_LOAN_HISTORY is configured to one.
 */
package Wizards.workflows.Catwfs;

import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.subroutine.ConfigLib;

public class ItemRemoveBehaviorProperties extends ConfigureProperties
{
	public static final String REMOVE_TITLE_WITH_LAST_COPY = "RemTitleWithLastCopy";
	public static final String CONFIRM_BEFORE_TITLE_REMOVE = "ConfirmBeforeTitleRemove";
	public static final String REMOVE_ONLY_COPIES = "RemoveOnlyCopies";
	public static final String REMOVE_ITEMS_WITH_CHARGE_HIST = "RemItemsWithChargeHist";

	public ItemRemoveBehaviorProperties()
	{
		add(REMOVE_TITLE_WITH_LAST_COPY,
				"$<cattb_tmprop_remove_title_with_last_copy>",
				"$<cattb_tmprop_mnm_remove_title_with_last_copy>",
				"$<cattb_tmprop_tt_remove_title_with_last_copy>");

		add(CONFIRM_BEFORE_TITLE_REMOVE,
				"$<cattb_tmprop_confirm_before_title_remove>",
				"$<cattb_tmprop_mnm_confirm_before_title_remove>",
				"$<cattb_tmprop_tt_confirm_before_title_remove>",
				null,
				REMOVE_TITLE_WITH_LAST_COPY);
		// ItemRemovePropertyWizard maps these two keys under the same checks, so each option is
		// added and mapped together.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
		{
			add(REMOVE_ONLY_COPIES,
					"$<cattb_tmprop_remove_only_copies>",
					"$<cattb_tmprop_mnm_remove_only_copies>",
					"$<cattb_tmprop_tt_remove_only_copies>");
		}
		if (ConfigLib.isConfiguredToOne("_CFG_LOAN_HISTORY"))
		{
			add(REMOVE_ITEMS_WITH_CHARGE_HIST,
					"$<cattb_tmprop_remove_items_with_charge_hist>",
					"$<cattb_tmprop_mnm_remove_items_with_charge_hist>",
					"$<cattb_tmprop_tt_remove_items_with_charge_hist>");
		}
	}
}
