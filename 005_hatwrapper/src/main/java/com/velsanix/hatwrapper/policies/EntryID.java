package com.velsanix.hatwrapper.policies;

/**
 * EntryID objects store the policy values of an entry ID (ENID) policy element.<br>
 * @see BasePolicyElement
 */
public class EntryID extends PolicyElement
{
	/**
	 * Obtain the policy type
	 * @return ENID
	 */
	public String getPolicyType() 
	{
		// EntryID adds no fields; only this type code distinguishes it.
		return "ENID";
	}
}
