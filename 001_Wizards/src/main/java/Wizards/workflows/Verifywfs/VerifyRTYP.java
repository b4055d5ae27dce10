/*
 * Binds the inherited policy-list behavior to policy "RTYP", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyRTYP extends NonCachePolicyList {
	public VerifyRTYP()
		{
			super("RTYP",null);
		}
}
