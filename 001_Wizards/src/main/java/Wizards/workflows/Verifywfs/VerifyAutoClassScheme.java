/*
 * Lists CLAS policies filtered by MAKE_RULE|AUTO, which is passed to NonCachePolicyList as its
 * second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyAutoClassScheme extends NonCachePolicyList {
   public VerifyAutoClassScheme() {
		super("CLAS", "MAKE_RULE|AUTO");
   }
}
