/*
 * PTYP list that drops entries whose "ue" is CANCEL or FORGIVEN, on top of the inherited filter,
 * and sets Wz to KIND on initialization.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class VerifyNoCancelForgivePTYP extends NonCachePolicyList {
	public VerifyNoCancelForgivePTYP()
		{
			super("PTYP",null);
		}

	protected boolean includeEntry (DataList entry)
		{
			boolean		include = super.includeEntry(entry);

			if ( include )
			{
				// Both comparisons must be false: ue "CASH" is kept and ue "CANCEL" is dropped.
				// Unlike VerifyPTYP, this class does not test for CREDITACCT.
				include = (Clib.strEqual(getEntryData(entry,"ue"),"CANCEL") == false) &&
						  (Clib.strEqual(getEntryData(entry,"ue"),"FORGIVEN") == false);
				
			}
			return (include);
		}

	protected void initialize()
		{
			super.initialize();
			setSimpleData("Wz","KIND");
		}
}
