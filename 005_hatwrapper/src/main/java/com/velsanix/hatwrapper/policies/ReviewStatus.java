package com.velsanix.hatwrapper.policies;

/**
 * Policy element class for Review Statuses.
 * @see PolicyElement
 *
 */
public class ReviewStatus  extends PolicyElement
{
	/**
	 * Gets this policy element's policy type.
	 * @return the string constant <code>RVST</code>
	 */
	public String getPolicyType()
	{
		// Policy type constant. This element adds no fields beyond PolicyElement.
		return "RVST";
	}
}
