/*
 * Policy element whose getPolicyType returns MDSK, the code that identifies this policy kind.
 */
package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.policies.PolicyElement;

public class MediaDesk extends PolicyElement {

	/* (non-Javadoc)
	 * @see com.velsanix.hatwrapper.policies.PolicyElement#getPolicyType()
	 */
	public String getPolicyType() {
		return "MDSK";
	}

}
