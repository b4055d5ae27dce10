/*
 * Configures a non-caching policy list with two fixed constructor strings.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class Z3950FORM extends NonCachePolicyList {
	 
	public Z3950FORM(){
		super("FORM", "PURPOSE|Z3950");
	}
	
}
