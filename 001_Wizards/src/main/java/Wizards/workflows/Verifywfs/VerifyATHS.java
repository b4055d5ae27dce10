/*
 * Lists ATHS policies, passing null instead of a filter string to NonCachePolicyList.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyATHS extends NonCachePolicyList {
   public VerifyATHS()
	{
           super("ATHS", null);
	}
}
