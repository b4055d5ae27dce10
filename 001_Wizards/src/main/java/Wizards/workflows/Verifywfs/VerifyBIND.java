/*
 * Lists BIND policies, passing null instead of a filter string to NonCachePolicyList.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyBIND extends NonCachePolicyList {
   public VerifyBIND()
	{
           super("BIND", null);
	}
}
