/*
 * Binds the inherited policy-list behavior to policy "HLDC", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyHLDC extends NonCachePolicyList {
	public VerifyHLDC()
		{
			super("HLDC",null);
		}
}
