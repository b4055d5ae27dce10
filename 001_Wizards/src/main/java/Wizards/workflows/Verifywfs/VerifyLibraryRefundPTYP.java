/*
 * Narrows VerifyPTYP's entries further, keeping only those whose "ue" is CASH, CARD, NONE or
 * CHECK.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class VerifyLibraryRefundPTYP extends VerifyPTYP {

	protected boolean includeEntry(DataList entry) {
		boolean include = super.includeEntry(entry);

		if (include) {
			// This runs only after VerifyPTYP's test passes, and the or-chain stops at the first
			// match.
			include = Clib.strEqual(getEntryData(entry, "ue"), "CASH") || Clib.strEqual(getEntryData(entry, "ue"), "CARD")
					|| Clib.strEqual(getEntryData(entry, "ue"), "NONE") || Clib.strEqual(getEntryData(entry, "ue"), "CHECK");

		}

		return (include);
	}

}
