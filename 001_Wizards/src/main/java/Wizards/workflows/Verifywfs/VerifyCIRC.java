/*
 * Lists CIRC policies, passing null instead of a filter string to NonCachePolicyList.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyCIRC extends NonCachePolicyList {
   public VerifyCIRC()
	{
           super("CIRC", null);
	}
}
