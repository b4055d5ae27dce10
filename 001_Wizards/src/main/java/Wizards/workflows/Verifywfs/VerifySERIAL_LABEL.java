/*
 * Binds the inherited policy-list behavior to policy "SERIAL_LABEL", passing null as the second
 * argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifySERIAL_LABEL extends NonCachePolicyList {
	public VerifySERIAL_LABEL()
		{
			super("SERIAL_LABEL",null);
		}
}
