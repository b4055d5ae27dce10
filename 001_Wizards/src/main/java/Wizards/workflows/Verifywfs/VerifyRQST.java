/*
 * Binds the inherited policy-list behavior to policy "RQST", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyRQST extends NonCachePolicyList {
	public VerifyRQST()
		{
			super("RQST",null);
		}
}
