/*
 * Keeps only the PTYP entries whose "ue" is NONE, after VerifyPTYP's own check passes.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class VerifyNonePTYP extends VerifyPTYP {

	protected boolean includeEntry(DataList entry) {
		boolean include = super.includeEntry(entry);

		if (include) {
			include = Clib.strEqual(getEntryData(entry, "ue"), "NONE");
		}

		return (include);
	}

}
