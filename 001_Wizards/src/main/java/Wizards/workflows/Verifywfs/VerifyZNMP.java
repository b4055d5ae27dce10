/*
 * Binds the inherited policy-list behavior to policy "ZNMP", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyZNMP extends NonCachePolicyList {
	public VerifyZNMP()
		{
			super("ZNMP",null);
		}	
}
