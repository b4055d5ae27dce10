package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.policies.PolicyElement;

/**
 * Policy element class for BrowseItem Indices.
 * @see PolicyElement
 *
 */
public final class BrowseItemIndex extends PolicyElement
{
	/**
	 * Gets this policy element's policy type.
	 * @return the string constant <code>BIND</code>
	 */
	public String getPolicyType()
	{
		// Policy type constant. This element adds no fields beyond PolicyElement.
		return "BIND";
	}
}
