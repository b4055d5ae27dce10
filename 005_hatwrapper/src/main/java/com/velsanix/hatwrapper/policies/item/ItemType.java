/*
 * Policy element reporting the type code ITYP, with a public ALL constant holding the text ALL.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.policies.PolicyElement;

public final class ItemType extends PolicyElement {

	public static final String ALL = "ALL";
	
	/* (non-Javadoc)
	 * @see com.velsanix.hatwrapper.policies.PolicyElement#getPolicyType()
	 */
	public String getPolicyType() {
		return "ITYP";
	}

}
