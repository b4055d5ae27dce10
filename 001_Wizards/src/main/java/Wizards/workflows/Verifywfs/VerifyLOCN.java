/*
 * Binds the inherited policy-list behavior to policy "LOCN", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyLOCN extends NonCachePolicyList {
	public VerifyLOCN()
		{
			super("LOCN",null);
		}
}
