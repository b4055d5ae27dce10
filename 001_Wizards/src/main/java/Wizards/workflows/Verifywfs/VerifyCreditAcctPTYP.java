/*
 * Limits the PTYP list to entries whose "ue" is CREDITACCT, and sets simple data "Wz" to KIND on
 * initialization.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class VerifyCreditAcctPTYP extends NonCachePolicyList {
	public VerifyCreditAcctPTYP()
		{
			super("PTYP",null);
		}

	protected boolean includeEntry (DataList entry)
		{
			boolean		include = super.includeEntry(entry);

			// Only entries the parent accepts are tested, so both checks must pass.
			if ( include )
			{
				include = Clib.strEqual(getEntryData(entry,"ue"),"CREDITACCT");
			}
			
			return (include);
		}

	protected void initialize()
		{
			// The parent initializes first, then Wz is set.
			super.initialize();
			setSimpleData("Wz","KIND");
		}
}
