/*
 * Binds the inherited policy-list behavior to policy "CLRN", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyCLRN extends NonCachePolicyList {
	public VerifyCLRN()
		{
			super("CLRN",null);
		}
}
