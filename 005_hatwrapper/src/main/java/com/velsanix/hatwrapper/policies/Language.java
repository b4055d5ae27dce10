package com.velsanix.hatwrapper.policies;

/**
 * Language objects store the policy values of a language.
 * <br><br>
 * Available values: 
 * <pre>
 * language code
 * language description
 * </pre>
 * 
 * @see PolicyElement
 */
public final class Language extends PolicyElement
{
	
	/**
	 * Obtain the policy type
	 * @return LANG
	 */
	public String getPolicyType() 
	{
		// Policy type for languages. The code and description come from PolicyElement.
		return "LANG";
	}
}
