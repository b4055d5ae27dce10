/*
 * Lists ENID policies filtered to TYPE SYNONYMLST and the caller's PURPOSE. For example, a purpose
 * of LOAD gives TYPE|SYNONYMLST:PURPOSE|LOAD.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class SynonymENID extends NonCachePolicyList {
  public SynonymENID(String purpose) {
		super("ENID", "TYPE|SYNONYMLST:PURPOSE|" + purpose);
   }
}
