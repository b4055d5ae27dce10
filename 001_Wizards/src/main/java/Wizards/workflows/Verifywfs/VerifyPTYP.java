/*
 * Lists PTYP entries but excludes any whose "ue" is CREDITACCT, and sets Wz to KIND on
 * initialization. VerifyLibraryRefundPTYP and VerifyNonePTYP narrow it further.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class VerifyPTYP extends NonCachePolicyList {
	public VerifyPTYP()
		{
			super("PTYP",null);
		}

	protected boolean includeEntry (DataList entry)
		{
			boolean		include = super.includeEntry(entry);

			if ( include )
			{
				// Example: ue "CASH" stays included, while ue "CREDITACCT" makes include false.
				include = Clib.strEqual(getEntryData(entry,"ue"),"CREDITACCT") == false;
				
			}
			
			return (include);
		}

	protected void initialize()
		{
			super.initialize();
			setSimpleData("Wz","KIND");
		}

}
