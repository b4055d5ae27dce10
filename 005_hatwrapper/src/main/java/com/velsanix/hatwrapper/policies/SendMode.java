package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Policy element class for XMSG System Send Modes.
 * @see PolicyElement
 *
 */
public final class SendMode extends PolicyElement
{
	/**
	 * Defines an email send mode.
	 */
	public static final SendMode EMAIL = getSendMode(1);
	/**
	 * Defines a physical printer send mode.
	 */
	public static final SendMode PRINTED = getSendMode(2);
	
	/**
	 * Gets this policy element's policy type.
	 * @return the string constant <code>XMSG_SEND_MODE</code>
	 */
	public String getPolicyType()
	{
		// Policy type under which send modes are held in the policies.
		return "XMSG_SEND_MODE";
	}
	
	/**
	 * Private helper method to retrieve a send mode.
	 * @param code the send mode code to look up, 1 for email or 2 for printed
	 * @return returns the appropriate policy element or null if a {@link com.velsanix.hatwrapper.HatWrapperException} is thrown
	 */
	private static SendMode getSendMode(int code)
	{
		// Runs during class initialization for EMAIL and PRINTED, so each lookup happens once,
		// when SendMode is first loaded.
		try
		{
			return (SendMode)HatWrapper.getPolicies(new StackSpace(null)).getSendModeList().find(code);
		}
		catch (HatWrapperException ex)
		{
			// A failed lookup leaves EMAIL or PRINTED null for the life of the class. Callers must
			// allow for that.
			return null;
		}
	}
}
