/*
 * Lists THES_TERM_TYPE policies, passing MARC|Y to NonCachePolicyList as its filter argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class ThesaurusTermType extends NonCachePolicyList {
   public ThesaurusTermType() {
		super("THES_TERM_TYPE", "MARC|Y");
   }
}
