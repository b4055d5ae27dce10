package com.velsanix.hatwrapper.item;

import com.velsanix.hatwrapper.CodeValuePairs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Possible values for shadow option, for use in item executes. 
 */
public final class ShadowOption extends CodeValuePairs
{
	/**
	 * The code is sent to the server, and the value is the text shown to the user.
	 */
	public static final ShadowOption BOTH = new ShadowOption("BOTH", "$<both:u>");
	public static final ShadowOption YES = new ShadowOption("YES", "$<yes:u>");
	public static final ShadowOption NO = new ShadowOption("NO", "$<no:u>");
	
	/**
	 * This array sets both the order of getAvailableValues and the set of codes that get can
	 * match.
	 */
	private static final ShadowOption[] PRIVATE_VALUES = { BOTH, YES, NO };
	
	/**
	 * Constructor.
	 * 
	 * @param strCode Internal code for this to be sent back to the server.
	 * @param strValue String content for the user to view. 
	 */
	private ShadowOption(String strCode, String strValue)
	{
		super(strCode, strValue);
	}
	
	/**
	 * @return List of CodeValuePairs for the shadow option. 
	 */
	public static List getAvailableValues()
	{
		// The list is a copy, so callers can change it without touching PRIVATE_VALUES.
		return new ArrayList( Arrays.asList(PRIVATE_VALUES) );
	}
	
	/**
	 * Get the ShadowOption associated with strCode.
	 * 
	 * @param strCode Internal code for this to be sent back to the server.
	 * @return ShadowOption matching strCode if found; null otherwise. 
	 */
	public static ShadowOption get(String strCode)
	{
		return (ShadowOption)get(PRIVATE_VALUES, strCode);
	}
}
