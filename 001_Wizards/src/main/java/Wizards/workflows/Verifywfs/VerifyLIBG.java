/*
 * Binds the inherited policy-list behavior to policy "LIBG", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyLIBG extends NonCachePolicyList {
	public VerifyLIBG()
		{
			super("LIBG",null);
		}
}
