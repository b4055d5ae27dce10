/*
 * Binds the inherited policy-list behavior to policy "UACS", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyUACS extends NonCachePolicyList {
	public VerifyUACS()
		{
			super("UACS",null);
		}
}
