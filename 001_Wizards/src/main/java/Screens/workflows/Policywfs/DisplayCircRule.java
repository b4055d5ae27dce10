package Screens.workflows.Policywfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * A circulation rule policy: its loan period ("ue") and billing structure ("uf"), the renew and
 * unseen renew limits ("ug", "uq"), whether items are chargeable ("uh"), the maximum charges
 * ("uo"), grace periods ("ui"), the recall due period ("uj", not in K12 or on a type 6 server),
 * whether it can be overridden ("ul"), the recall and alternate loan periods ("um", "un") and
 * whether history is saved ("up").
 */
public class DisplayCircRule extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<P607:3u>", "ue", "*LPRD");
		addChoiceRow("$<billing_structure:3u>", "uf", "*BSTR");
		addWriteRow("$<renew_limit:3u>", "ug", 6);
		addWriteRow("$<unseen_renew_limit:3u>", "uq", 6);
		addCheckRow("$<chargeable:u>", "uh");
		addWriteRow("$<maximum_charges:3u>", "uo", 6);
		addWriteRow("$<grace_periods:3u>", "ui", 6);
		if (!ConfigLib.isConfigK12() && !Clib.strEqual(ConfigLib.getConfig("_CFG_UNICORN_TYPE"), "6"))
			addWriteRow("$<recall_due_period:3u>", "uj", 6);
		addCheckRow("$<overridable:u>", "ul");
		addChoiceRow("$<recall_loan_period:3u>", "um", "*LPRD");
		addChoiceRow("$<alternate_loan_period:3u>", "un", "*LPRD");
		addCheckRow("$<save_history:u>", "up");
	}
}
