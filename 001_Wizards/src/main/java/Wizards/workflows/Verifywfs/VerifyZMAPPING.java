/*
 * Policy list for a policy named by the caller. It clears simple data "Wz" after the parent
 * initializes, and uses each entry's "ue" field as its internal value.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;

public class VerifyZMAPPING extends NonCachePolicyList {
	public VerifyZMAPPING(String policy)
		{
			super(policy,null);
		}	

	protected void initialize()
	{
		super.initialize();
		// Runs after the parent setup, so Wz ends up cleared.
		clearSimpleData("Wz");
	}

	protected String getInternalString (DataList entry)
		{	
			// Each call also prints the entry to standard output before returning.
			System.out.println(entry);
			return ( getEntryData(entry,"ue") );
		}

}
