/*
 * Limits the CRSN list to entries whose "ue" is WITHDRAWAL, and sets simple data "Wz" to TYPE on
 * initialization.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class VerifyWithdrawalCRSN extends NonCachePolicyList {
	public VerifyWithdrawalCRSN()
		{
			super("CRSN",null);
		}

	protected boolean includeEntry (DataList entry)
		{
			boolean		include = super.includeEntry(entry);

			// Only entries the parent accepts are tested, so both checks must pass.
			if ( include )
			{
				include = Clib.strEqual(getEntryData(entry,"ue"),"WITHDRAWAL");
			}
			
			return (include);
		}

	protected void initialize()
		{
			super.initialize();
			setSimpleData("Wz","TYPE");
		}
		
}
