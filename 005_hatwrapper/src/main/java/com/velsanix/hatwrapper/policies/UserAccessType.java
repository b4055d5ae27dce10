package com.velsanix.hatwrapper.policies;

/**
 * Policy element class for UserAccess Types.
 * @see PolicyElement
 *
 */
public final class UserAccessType extends PolicyElement
{
	/**
	 * Gets this policy element's policy type.
	 * @return the string constant <code>UACS_TYPE</code>
	 */
	public String getPolicyType()
	{
		// Policy type constant. This element adds no fields beyond PolicyElement.
		return "UACS_TYPE";
	}	
}
