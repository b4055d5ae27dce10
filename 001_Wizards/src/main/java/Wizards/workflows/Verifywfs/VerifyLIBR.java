/*
 * Binds the inherited policy-list behavior to policy "LIBR", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyLIBR extends NonCachePolicyList {
	public VerifyLIBR()
		{
			super("LIBR",null);
		}
}
