/*
 * Lists ATHS policies restricted by the TYPE|THESAURUS filter string, through NonCachePolicyList.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class ThesaurusATHS extends NonCachePolicyList {
   public ThesaurusATHS() {
		super("ATHS", "TYPE|THESAURUS");
   }
}
