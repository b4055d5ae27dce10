package com.velsanix.hatwrapper.policies.authority;

import com.velsanix.hatwrapper.policies.PolicyElement;

/**
 * Policy element class for Authority Indices.
 * @see PolicyElement
 *
 */
public class AuthorityIndex extends PolicyElement
{
	/**
	 * Gets this policy element's policy type.
	 * @return the string constant <code>AIND</code>
	 */
	public String getPolicyType()
	{
		// Policy type constant. This element adds no fields beyond PolicyElement.
		return "AIND";
	}
}
