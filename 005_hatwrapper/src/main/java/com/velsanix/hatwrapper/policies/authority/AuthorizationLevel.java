package com.velsanix.hatwrapper.policies.authority;

import com.velsanix.hatwrapper.policies.PolicyElement;

/**
 * Policy element class for AuthorizationLevels.
 * @see PolicyElement
 *
 */
public class AuthorizationLevel extends PolicyElement
{
	/**
	 * Gets this policy element's policy type.
	 * @return the string constant <code>AUTH_LEVEL</code>
	 */
	public String getPolicyType()
	{
		// Policy type constant. This element adds no fields beyond PolicyElement.
		return "AUTH_LEVEL";
	}
}
