/*
 * Binds the inherited policy-list behavior to policy "LANG", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyLANG extends NonCachePolicyList {
	public VerifyLANG()
		{
			super("LANG",null);
		}
}
