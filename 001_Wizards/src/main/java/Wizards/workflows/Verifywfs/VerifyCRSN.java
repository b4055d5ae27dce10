/*
 * Binds the inherited policy-list behavior to policy "CRSN", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyCRSN extends NonCachePolicyList {
	public VerifyCRSN()
		{
			super("CRSN",null);
		}
}
