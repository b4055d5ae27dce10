/*
 * Binds the inherited policy-list behavior to policy "ZTGS", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyZTGS extends NonCachePolicyList {
	public VerifyZTGS()
		{
			super("ZTGS",null);
		}	
}
