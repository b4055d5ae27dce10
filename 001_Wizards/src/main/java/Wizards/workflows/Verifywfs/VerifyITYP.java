/*
 * Binds the inherited policy-list behavior to policy "ITYP", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyITYP extends NonCachePolicyList {
	public VerifyITYP()
		{
			super("ITYP",null);
		}
}
