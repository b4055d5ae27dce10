/*
 * Binds the inherited policy-list behavior to policy "ZATT", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyZATT extends NonCachePolicyList {
	public VerifyZATT()
		{
			super("ZATT",null);
		}	
}
